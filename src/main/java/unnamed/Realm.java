package unnamed;

/** One "id=" block of the server listing: its name and its servers. */
public class Realm {
    public String name;
    public ServerEntry[] servers;
}
