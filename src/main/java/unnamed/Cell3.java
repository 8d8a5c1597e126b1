package unnamed;

import java.util.Vector;

/**
 * A unit's place on the map. The player's own cell is getInstance(); its path is PathQueue's
 * queue, whose head is the spot already issued as pendingStep.
 */
public class Cell3 extends Entity {
    private static Cell3 instance;
    /** Bumped when the cell changes in a way that makes a computed path stale. */
    public int version;
    public int revision;
    public int depth;
    public int heading;
    public int mode;
    public int progress;
    public PathStep pendingStep;
    public MoveOrder pendingOrder;
    public Entity target;

    public static Cell3 getInstance() {
        if (instance == null) {
            instance = new Cell3();
        }
        return instance;
    }

    /** The path of the player's cell. */
    public static Vector current() {
        return PathQueue.getQueue();
    }

    /** The player's cell while it has no order under way, else null. */
    public static Cell3 idleCell() {
        Cell3 cell = getInstance();
        return cell.pendingOrder == null ? cell : null;
    }

    public Entity getTarget() {
        return target;
    }

    public void clearTarget() {
        target = null;
    }

    public boolean hasPath() {
        return this == instance && PathQueue.hasPending();
    }

    /** Starts the step: the cell heads for it from progress 0. */
    public void setPendingStep(PathStep step) {
        pendingStep = step;
        progress = 0;
    }

    /** The current step is done: the next queued spot is issued. */
    public void advancePath() {
        pendingStep = null;
        PathQueue.advance();
    }
}
