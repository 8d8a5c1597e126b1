/*
 * Holds a position and a size; setPosition narrows the position to short, and Component overrides
 * it to move posX and posY.
 */
package unnamed;

/**
 * A position and a size.
 */
public class Bounds2 {
    public static final int MAX_HEIGHT = 16;
    public short x;
    public short y;
    public int width;
    public int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(int x, int y) {
        this.x = (short) x;
        this.y = (short) y;
    }
}
