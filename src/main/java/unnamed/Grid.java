package unnamed;

/** The cell area a Node lays over its unit: an id, the unit's position and size, a layer. */
public class Grid {
    public int id;
    public ShortPair position;
    public ShortPair size;
    public int layer;
    public boolean dirty;

    public Grid(int id, ShortPair position, ShortPair size, int layer) {
        this.id = id;
        this.position = position;
        this.size = size;
        this.layer = layer;
    }

    /** Asks for the area to be drawn again. */
    public void redraw() {
        dirty = true;
    }
}
