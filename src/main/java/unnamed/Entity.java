package unnamed;

import java.util.Vector;

/**
 * A thing on the map: its id, position (x, y), state, picture (sprite, frame) and value. Live
 * entities are kept in entities.
 */
public class Entity extends Bounds2 {
    public static Vector entities = new Vector();
    public int id;
    public int state;
    public int value;
    public ImageBuffer sprite;
    public ImageBuffer texture;
    public int frame;
    public Cell3 attached;

    public void setup(ImageBuffer sprite, int frame) {
        this.sprite = sprite;
        this.texture = sprite;
        this.frame = frame;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /** A unit takes hold of this entity. */
    public void attach(Cell3 unit) {
        attached = unit;
    }

    /** State 3 is finished. */
    public void finish() {
        state = 3;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    public int getType() {
        return 0;
    }

    public String getLabel() {
        return null;
    }

    public String getTag() {
        return null;
    }

    public String getName() {
        return null;
    }

    public void render(Canvas canvas) {
        Renderer4.draw(canvas, x, y, texture, frame, 0);
    }

    public void drawOverlay(Canvas canvas) {
    }
}
