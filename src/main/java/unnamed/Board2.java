package unnamed;

import java.util.Vector;

/**
 * The map being played: its size, the current level, the obstacle polygons that block straight
 * moves, and the shots and move events added during play. One instance, reached as getInstance().
 */
public class Board2 {
    private static Board2 instance;
    public int boardSize = 480;
    public int currentLevel;
    public String statusText = "";
    public Vector obstacles = new Vector();
    public Vector shots = new Vector();
    public Vector moveEvents = new Vector();

    public static Board2 getInstance() {
        if (instance == null) {
            instance = new Board2();
        }
        return instance;
    }

    /** True when the straight move from a to b crosses an edge of any obstacle. */
    public boolean isBlocked(ShortPair a, ShortPair b) {
        for (int i = 0; i < obstacles.size(); i++) {
            if (((Polygon) obstacles.elementAt(i)).firstIntersection(a, b) != null) {
                return true;
            }
        }
        return false;
    }

    /** Drops the move events not yet played. */
    public void clearPending() {
        moveEvents.removeAllElements();
    }
}
