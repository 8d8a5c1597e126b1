package unnamed;

import java.util.Vector;

/**
 * A character on the map: its name, its points (and most points) and the cells it takes the
 * pointer through. current is the player's own.
 */
public class Unit2 extends Actor {
    public static Unit2 current;
    public String name;
    public int points;
    public int maxPoints;
    public int yOffset;
    public Vector children = new Vector();

    public static Unit2 getCurrent() {
        return current;
    }

    public boolean isPlayer() {
        return this == current;
    }

    /** One cell over the character, yOffset down. */
    @Override
    public Vector getChildren() {
        Vector cells = new Vector();
        cells.addElement(new Cell(0, 0, yOffset, width, height, layer, this));
        return cells;
    }
}
