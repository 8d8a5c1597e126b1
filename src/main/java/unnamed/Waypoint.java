package unnamed;

/** A fixed point that a move can head for. */
public class Waypoint extends Bounds2 {
    public Waypoint(int x, int y) {
        setPosition(x, y);
    }
}
