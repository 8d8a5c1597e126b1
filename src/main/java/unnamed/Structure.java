package unnamed;

/** A standing thing on the map that a unit can attach to; dirX/dirY tell the side it faces. */
public class Structure extends Entity {
    public int dirX;
    public int dirY;
}
