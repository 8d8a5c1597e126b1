/*
 * Checks path finding around obstacles held by the Board2 singleton. PathQueue runs a worker
 * thread that fills a shared queue of steps toward an anchor. advance moves those steps into the
 * shared cell's pending step, and buildPath tries a straight line, then a corner, then rising
 * detour rows. SpotFinder and Polygon supply the free-spot and segment geometry. Before and after
 * each test the worker is stopped and waited out, obstacles are cleared and the pending step is
 * dropped, because all of it is static.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class PathTest {
    static ShortPair p(int x, int y) {
        return ShortPair.of(x, y);
    }

    /**
     * Turns a flat x, y list into vertices and needs an even count. Two points act as a wall
     * segment, and the closed shapes repeat their first point.
     */
    static Polygon poly(int... xy) {
        Polygon polygon = new Polygon();
        polygon.vertices = new ShortPair[xy.length / 2];
        for (int i = 0; i < xy.length; i += 2) {
            polygon.vertices[i / 2] = p(xy[i], xy[i + 1]);
        }
        return polygon;
    }

    static String path(Vector v) {
        StringBuilder s = new StringBuilder();
        // The worker thread may be filling the queue, so it is read under the Vector's own lock.
        synchronized (v) {
            for (Object o : v) {
                s.append('[').append(((ShortPair) o).describe()).append(']');
            }
        }
        return s.toString();
    }

    @Before
    @After
    public void clear() throws InterruptedException {
        PathQueue.stop();
        // Wait state 1 means the worker is still busy. Polling until it leaves that state keeps a
        // late worker from refilling the queue after the cleanup.
        while (PathQueue.getWaitState() == 1) {
            Thread.sleep(1);
        }
        Board2.getInstance().obstacles.clear();
        Cell3.getInstance().pendingStep = null;
    }

    @Test
    public void theWorkerFillsTheQueueTowardsTheAnchorAndAdvanceIssuesEachStep() throws Exception {
        Cell3 cell = Cell3.getInstance();
        cell.setPosition(10, 20);
        Board2.getInstance().obstacles.add(poly(50, 15, 50, 40));
        PathQueue.start3();
        PathQueue.refresh(0, 90, 20);
        long end = System.currentTimeMillis() + 5000;
        // The worker fills the queue in the background, so the test polls for up to 5 seconds
        // until the last two steps appear.
        while (!path(PathQueue.getQueue()).endsWith("[90, 10][90, 20]") && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        // The wall at x 50, from y 15 to 40, blocks the straight line, so the expected route
        // climbs to y 10, crosses, and comes back down.
        assertEquals("[10, 20][10, 10][90, 10][90, 20]", path(PathQueue.getQueue()));
        // position gives the pair's index in the queue: 90, 10 is third, at index 2.
        assertEquals(2, p(90, 10).position());

        // One advance moves a step into the cell's pending step and removes it from the queue. A
        // second advance does nothing while a step is pending, and advancePath then moves on to
        // the step at x 90.
        PathQueue.advance();
        assertEquals(10, cell.pendingStep.y);
        assertEquals(3, PathQueue.getQueue().size());
        PathQueue.advance();
        assertEquals("a pending step holds the queue", 3, PathQueue.getQueue().size());
        cell.advancePath();
        assertEquals(90, cell.pendingStep.x);
        assertTrue(cell.hasPath());

        PathQueue.stop();
        assertFalse(PathQueue.hasPending());
    }

    @Test
    public void buildPathTriesStraightThenACornerThenRisingDetourRows() {
        // With no obstacles the path is the straight line.
        assertEquals("[0, 0][100, 100]", path(PathQueue.buildPath(p(0, 0), p(100, 100), false)));

        // A diagonal wall across the line forces the corner at 100, 0. Walling that corner as well
        // leaves the other corner at 0, 100.
        Board2.getInstance().obstacles.add(poly(40, 60, 60, 40));
        assertEquals("[0, 0][100, 0][100, 100]", path(PathQueue.buildPath(p(0, 0), p(100, 100), false)));
        Board2.getInstance().obstacles.add(poly(90, -10, 110, 10));
        assertEquals("[0, 0][0, 100][100, 100]", path(PathQueue.buildPath(p(0, 0), p(100, 100), false)));

        Board2.getInstance().obstacles.clear();
        // A wall at x 50 spanning y 350 to 450 blocks the straight row. The detour is expected on
        // row 340, just above the wall's top.
        Board2.getInstance().obstacles.add(poly(50, 350, 50, 450));
        assertEquals("rows 390 and 370 are blocked", "[0, 400][0, 340][100, 340][100, 400]",
                path(PathQueue.buildPath(p(0, 400), p(100, 400), false)));

        // A wall at y 395 just above the start blocks the first climb, and then no path is
        // returned.
        Board2.getInstance().obstacles.add(poly(-10, 395, 10, 395));
        assertNull("a blocked climb ends the search", PathQueue.buildPath(p(0, 400), p(100, 400), false));
    }

    @Test
    public void refreshKeepsTheQueueWhenNothingChangedAndAdvanceDropsItWhenStopped() {
        // A repeated refresh with the same target and an unchanged cell keeps the queued steps.
        // Bumping the cell's version makes the same refresh drop them.
        PathQueue.refresh(1, 5, 6);
        PathQueue.getQueue().add(p(1, 1));
        PathQueue.refresh(1, 5, 6);
        assertEquals(1, PathQueue.getQueue().size());
        Cell3.getInstance().version++;
        PathQueue.refresh(1, 5, 6);
        assertEquals("a changed cell drops the old steps", 0, PathQueue.getQueue().size());

        PathQueue.getQueue().add(p(1, 1));
        // After stop, advance empties the queue, so nothing is pending.
        PathQueue.stop();
        PathQueue.getQueue().add(p(1, 1));
        PathQueue.advance();
        assertFalse(PathQueue.hasPending());
    }

    @Test
    public void spotFinderTriesAxesBeforeDiagonalsAndTakesTheNearestHitBelow() {
        SpotFinder square = new SpotFinder(new Polygon[] {poly(0, 0, 10, 0, 10, 10, 0, 10, 0, 0)});
        // From inside the square the expected answer is 11, 5, one past the right edge on the same
        // row. A point already free comes back unchanged.
        assertEquals("11, 5", square.findNearestFree(5, 5).describe());
        assertEquals("20, 20", square.findNearestFree(20, 20).describe());
        SpotFinder diamond = new SpotFinder(new Polygon[] {poly(0, -5, 5, 0, 0, 5, -5, 0, 0, -5)});
        // For the diamond the expected answer is the diagonal point 3, 3.
        assertEquals("3, 3", diamond.findNearestFree(0, 0).describe());

        // The board's own obstacle at y 50 counts along with the finder's polygons. From 5, 0 the
        // nearest hit below is y 30. From 5, 40 it is the board wall at y 50. At x 50 nothing is
        // hit, so the result is null.
        Board2.getInstance().obstacles.add(poly(0, 50, 20, 50));
        SpotFinder finder = new SpotFinder(new Polygon[] {poly(0, 80, 20, 80), poly(0, 30, 20, 30)});
        assertEquals("5, 30", finder.findBestCandidate(5, 0).describe());
        assertEquals("5, 50", finder.findBestCandidate(5, 40).describe());
        assertNull(finder.findBestCandidate(50, 0));
    }

    @Test
    public void polygonInsideTestIntersectionsAndCopy() {
        Polygon square = poly(0, 0, 10, 0, 10, 10, 0, 10, 0, 0);
        assertTrue(square.containsPoint(5, 5));
        assertTrue("edges count as inside", square.containsPoint(10, 5));
        assertFalse(square.containsPoint(15, 5));
        // Both edge crossings are returned, in the order expected here. firstIntersection gives
        // the one nearest the segment's start, and null when the segment misses.
        assertEquals("[10, 5][0, 5]", path(square.findIntersections(p(-5, 5), p(20, 5))));
        assertEquals("10, 5", square.firstIntersection(p(20, 5), p(-5, 5)).describe());
        assertNull(square.firstIntersection(p(20, 20), p(30, 30)));

        // The copy is deep: moving one of its vertices leaves the original unchanged, and all five
        // vertices are kept.
        Polygon copy = square.copy();
        copy.vertices[1].set(99, 99);
        assertEquals("10, 0", square.vertices[1].describe());
        assertEquals(5, copy.vertices.length);
    }
}
