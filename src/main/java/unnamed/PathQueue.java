/*
 * Shared static state around a waypoint queue and a PathWorker thread launched by start3. refresh
 * stores a target plus a snapshot of the board level and Cell3 version and revision, empties the
 * queue and signals a waiter through signalWaiter. advance drops the queue head and hands the next
 * waypoint to Cell3 as its pending step. buildPath turns two points into a short waypoint
 * polyline.
 */
package unnamed;

import java.util.Vector;

public class PathQueue {
    /**
     * Snapshot written by refresh and compared there against live Board2 and Cell3 values to
     * decide whether anything changed.
     */
    private static int anchorLevel;
    private static int anchorX;
    private static int anchorY;
    private static int anchorState;
    private static int anchorIndex;
    private static boolean running;
    private static int targetLevel;
    /**
     * One Vector behind every accessor; getQueue and getPendingQueue both return this instance, so
     * callers change live state.
     */
    private static Vector queue = new Vector();
    private static Object lock = new Object();
    private static int pendingIndex = 0;
    private static int waitState = 0;

    static int getAnchorState() {
        return anchorState;
    }

    static int setAnchorState(int n) {
        anchorState = n;
        return n;
    }

    static int getAnchorX() {
        return anchorX;
    }

    static int setAnchorX(int n) {
        anchorX = n;
        return n;
    }

    static int getAnchorY() {
        return anchorY;
    }

    static int setAnchorY(int n) {
        anchorY = n;
        return n;
    }

    static int getAnchorIndex() {
        return anchorIndex;
    }

    static int setAnchorIndex(int n) {
        anchorIndex = n;
        return n;
    }

    static boolean isRunning() {
        return running;
    }

    public static void start3() {
        running = true;
        // Emptied before the thread starts so waypoints from an earlier run are dropped.
        queue.removeAllElements();
        try {
            new Thread(new PathWorker()).start();
        } catch (Exception e) {
            Clock.logError(e);
        }
    }

    public static void stop() {
        running = false;
        queue.removeAllElements();
        PathQueue.signalWaiter();
    }

    public static void refresh(int level, int x, int y) {
        // Returns early when target and coordinates match the last call and board level, Cell3
        // version and revision are unchanged, unless waitState is 1, which forces a reset and
        // signal.
        if (waitState != 1 && level == targetLevel && anchorX == x && anchorY == y && anchorLevel == Board2.getInstance().currentLevel && anchorState == Cell3.getInstance().version && anchorIndex == Cell3.getInstance().revision) {
            return;
        }
        targetLevel = level;
        anchorX = x;
        anchorY = y;
        queue.removeAllElements();
        anchorLevel = Board2.getInstance().currentLevel;
        anchorState = Cell3.getInstance().version;
        anchorIndex = Cell3.getInstance().revision;
        running = true;
        pendingIndex = 0;
        PathQueue.signalWaiter();
    }

    public static void advance() {
        if (!running) {
            queue.clear();
        } else if (queue.size() > 0 && Cell3.getInstance().pendingStep == null) {
            queue.removeElementAt(0);
            if (queue.size() > 0) {
                ShortPair next = (ShortPair)queue.firstElement();
                Cell3.getInstance().pendingStep = new PathStep(next.x, next.y, Cell3.getInstance().depth, Cell3.getInstance().depth);
                Cell3.getInstance().setPendingStep(Cell3.getInstance().pendingStep);
                GameContext.refresh();
            }
        }
    }

    public static boolean hasPending() {
        return queue.size() > 0;
    }

    public static Vector getQueue() {
        return queue;
    }

    /**
     * Tries in order the direct segment, two single-bend corners, then detour rows; the result
     * includes both endpoints.
     */
    public static Vector buildPath(ShortPair from, ShortPair to, boolean flag) {
        Vector vector = new Vector();
        if (Cell3.getInstance().getTarget() == null) {
            flag = Flags.get().debug;
        }
        if (!Board2.getInstance().isBlocked(from, to)) {
            vector.add(from);
            vector.add(to);
            return vector;
        }
        if ((from.x == to.x || from.y == to.y) && !Board2.getInstance().isBlocked(from, to)) {
            vector.add(from);
            vector.add(to);
            return vector;
        }
        // Try a single bend through either corner
        ShortPair cornerA = ShortPair.of(to.x, from.y);
        // Example: from (0,0) to (30,40) tries corner (30,0) first, then (0,40); both legs must be
        // clear.
        if (!Board2.getInstance().isBlocked(from, cornerA) && !Board2.getInstance().isBlocked(to, cornerA)) {
            vector.add(from);
            vector.add(cornerA);
            vector.add(to);
            return vector;
        }
        ShortPair cornerB = ShortPair.of(from.x, to.y);
        if (!Board2.getInstance().isBlocked(from, cornerB) && !Board2.getInstance().isBlocked(to, cornerB)) {
            vector.add(from);
            vector.add(cornerB);
            vector.add(to);
            return vector;
        }
        // Detour along a row that moves further up with each attempt
        int detourY = from.y;
        int otherY = to.y;
        if (otherY < detourY) {
            detourY = otherY;
        }
        // detourY falls cumulatively by 10, 20, 30, so rows sit 10, 30, 60, 100 below the smaller
        // y; up to 199 rows are tried.
        for (int i = 1; i < 200; ++i) {
            detourY -= i * 10;
            ShortPair detourFrom = ShortPair.of(from.x, detourY);
            ShortPair detourTo = ShortPair.of(to.x, detourY);
            if (Board2.getInstance().isBlocked(from, detourFrom) || Board2.getInstance().isBlocked(to, detourTo)) {
                // A blocked leg from an endpoint gives up with null, a blocked crossing tries the
                // next row, and exhausting the loop returns an empty vector.
                return null;
            }
            if (Board2.getInstance().isBlocked(detourFrom, detourTo)) continue;
            vector.add(from);
            vector.add(detourFrom);
            vector.add(detourTo);
            vector.add(to);
            return vector;
        }
        return vector;
    }

    static Object getLock() {
        return lock;
    }

    static int setWaitState(int n) {
        waitState = n;
        return n;
    }

    static int getWaitState() {
        return waitState;
    }

    static Vector getPendingQueue() {
        return queue;
    }

    private static void signalWaiter() {
        // With waitState 1 the lock is notified under synchronization; otherwise 2 is stored
        // instead.
        if (waitState == 1) {
            synchronized (lock) {
                lock.notify();
            }
        } else {
            waitState = 2;
        }
    }

}
