package unnamed;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.io.InputStream;

/**
 * Images by name. The art is not part of the program: each is a plain placeholder, a small PNG file
 * with one shape among the program's resources (images/NAME.png).
 */
public class Helpers {

    /** The image called name, read from its file; fallback when one is given; null when there is no such file. */
    public static ImageBuffer loadImage(String name, ImageBuffer fallback) {
        if (fallback != null) {
            return fallback;
        }
        try (InputStream in = Helpers.class.getResourceAsStream("/images/" + name + ".png")) {
            GdxNativesLoader.load();
            byte[] data = in.readAllBytes();
            return ImageBuffer.fromBytes(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
