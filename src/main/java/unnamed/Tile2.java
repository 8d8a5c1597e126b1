package unnamed;

/** A map tile of the shared table; copies are placed on a level. */
public class Tile2 implements Cloneable {
    public int level;

    public Tile2 copy() {
        try {
            return (Tile2) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
