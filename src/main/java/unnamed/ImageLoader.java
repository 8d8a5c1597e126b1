package unnamed;

public class ImageLoader {

    /** The shared default image. */
    public static ImageBuffer loadDefault() {
        return SharedImages.defaultImage;
    }
}
