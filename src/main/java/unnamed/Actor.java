package unnamed;

/**
 * A picture on the map: left and top are its map position, sprite follows it.
 */
public class Actor extends Image {
    public short left;
    public short top;
    public Bounds2 sprite = new Bounds2();
    public ShortPair position = new ShortPair();
    public ShortPair size = new ShortPair();

    /** The tile under a screen point. */
    public static ShortPair toTile(int x, int y) {
        int tile = GameContext.getInstance().tileSize;
        return ShortPair.of(x / tile, y / tile);
    }

    /** Puts the sprite back on the actor's map position. */
    public void reset() {
        sprite.setPosition(left, top);
    }
}
