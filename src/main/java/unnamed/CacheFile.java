package unnamed;

/** A data file that CacheManager fetches with a RetryTask: its path, its id, and whether it is done. */
public class CacheFile {
    public String path;
    public int id;
    public boolean done;

    public CacheFile(String path, int id) {
        this.path = path;
        this.id = id;
    }
}
