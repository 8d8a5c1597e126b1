package unnamed;

import java.util.Vector;

/**
 * PathQueue's worker thread. It sleeps on PathQueue's lock (wait state 1) until signalled; a
 * signal that comes while it is busy (wait state 2) makes it run again at once. Each run builds
 * the path from the player's cell to the anchor and fills the queue with it, unless the anchor
 * moved meanwhile. It ends when PathQueue stops running.
 */
public class PathWorker implements Runnable {
    @Override
    public void run() {
        Object lock = PathQueue.getLock();
        while (PathQueue.isRunning()) {
            synchronized (lock) {
                if (PathQueue.getWaitState() != 2) {
                    PathQueue.setWaitState(1);
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        PathQueue.setWaitState(0);
                        return;
                    }
                }
                PathQueue.setWaitState(0);
            }
            if (!PathQueue.isRunning()) {
                break;
            }
            try {
                int x = PathQueue.getAnchorX();
                int y = PathQueue.getAnchorY();
                Cell3 cell = Cell3.getInstance();
                Vector path = PathQueue.buildPath(ShortPair.of(cell.x, cell.y), ShortPair.of(x, y), false);
                Vector queue = PathQueue.getPendingQueue();
                synchronized (queue) {
                    if (path != null && x == PathQueue.getAnchorX() && y == PathQueue.getAnchorY()) {
                        queue.removeAllElements();
                        queue.addAll(path);
                    }
                }
            } catch (Exception e) {
                Clock.logError(e);
            }
        }
    }
}
