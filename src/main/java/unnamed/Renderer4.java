package unnamed;

/**
 * Draws frames of strip images (frame n is the square cell n of the image's height, left to
 * right), and redraws what a newly loaded data pack changes. kind tells the renderer's kind to the
 * map cells that use it.
 */
public class Renderer4 {
    public int kind;

    public static void draw(Canvas canvas, int x, int y, ImageBuffer image, int frame, int anchor) {
        if (image == null) {
            return;
        }
        int size = image.height;
        canvas.drawRegion(image, frame * size, 0, size, size, 0, x, y, anchor);
    }

    /** After a client pack: the current screen is built again. */
    public static void renderClient() {
        GameContext.refresh();
    }

    /** After a character pack: the player's character is built again. */
    public static void renderChar() {
        if (Unit2.current != null) {
            Unit2.current.refresh();
        }
    }
}
