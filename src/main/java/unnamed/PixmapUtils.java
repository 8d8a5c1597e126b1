package unnamed;

import com.badlogic.gdx.graphics.Pixmap;

/** Pixel copies between the pixel maps of ImageBuffer. */
public class PixmapUtils {

    /**
     * Copies the width x height region at srcX, srcY of src to dstX, dstY of dst under the given
     * blending (None copies the pixels as they are, alpha included).
     */
    public static void copyPixels(Pixmap dst, Pixmap src, int srcX, int srcY, int dstX, int dstY, int width, int height,
            Pixmap.Blending blending) {
        dst.setBlending(blending);
        dst.drawPixmap(src, dstX, dstY, srcX, srcY, width, height);
    }

    /** Writes one RGBA8888 pixel of the image as it is, without blending. */
    public static void setPixel(ImageBuffer image, int x, int y, int rgba) {
        image.pixmap.setBlending(Pixmap.Blending.None);
        image.pixmap.drawPixel(x, y, rgba);
    }
}
