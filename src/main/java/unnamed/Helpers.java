package unnamed;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.GdxNativesLoader;

/** Images by name. The art is not part of the program: each is a plain placeholder shape. */
public class Helpers {

    /**
     * The image called name. Its art is missing, so this is fallback when one is given, else a
     * placeholder whose colour the name picks (different images tell apart on screen).
     */
    public static ImageBuffer loadImage(String name, ImageBuffer fallback) {
        if (fallback != null) {
            return fallback;
        }
        int[] colours = {0xff4040ff, 0x40c040ff, 0x4080ffff, 0xffc020ff, 0xc040c0ff, 0x20c0c0ff};
        return placeholder(32, 32, colours[Math.floorMod(name.hashCode(), colours.length)]);
    }

    public static ImageBuffer load(String name, ImageBuffer fallback) {
        return loadImage(name, fallback);
    }

    /** A width x height image, transparent but for one filled circle of the RGBA8888 colour. */
    public static ImageBuffer placeholder(int width, int height, int rgba) {
        GdxNativesLoader.load();
        ImageBuffer image = ImageBuffer.create(width, height);
        image.pixmap.setBlending(Pixmap.Blending.None);
        image.pixmap.setColor(rgba);
        image.pixmap.fillCircle(width / 2, height / 2, Math.min(width, height) / 2 - 1);
        return image;
    }
}
