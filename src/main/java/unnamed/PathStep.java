package unnamed;

/** One step of a path: the spot to reach and the depth (level) it is taken at and ends on. */
public class PathStep {
    public final int x;
    public final int y;
    public final int depth;
    public final int endDepth;

    public PathStep(int x, int y, int depth, int endDepth) {
        this.x = x;
        this.y = y;
        this.depth = depth;
        this.endDepth = endDepth;
    }
}
