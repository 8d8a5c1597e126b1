package unnamed;

/** The default image that many holders share; ImageBuffer never recycles or frees it. */
public class SharedImages {
    public static final ImageBuffer defaultImage = Helpers.loadImage("default", null);
}
