package unnamed;

/**
 * Holds public, mutable metadata for one audio track, with no logic.
 */
public class TrackInfo {

    public String title;
    public int trackNumber;
    public long durationMillis;
    public int discNumber;
    public String artist;
    public String album;
    public int year;
}
