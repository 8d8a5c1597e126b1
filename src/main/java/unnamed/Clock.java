package unnamed;

import java.util.Vector;

/**
 * Static helpers: time, logging, text splitting and formatting, and the plane geometry the map
 * code uses.
 */
public class Clock {
    /** Socket connect timeout in milliseconds. */
    public static int timeout = 10000;

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void logError(Exception e) {
        ErrorLog.report(e);
    }

    /** Splits on the literal separator, keeping empty fields: "a||b" gives a, "", b. */
    public static String[] split(String s, String sep) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((at = s.indexOf(sep, start)) >= 0) {
            parts.addElement(s.substring(start, at));
            start = at + sep.length();
        }
        parts.addElement(s.substring(start));
        String[] out = new String[parts.size()];
        parts.copyInto(out);
        return out;
    }

    /** Groups thousands: 1234567 gives "1,234,567". */
    public static String formatInt(int n) {
        return String.format(java.util.Locale.ROOT, "%,d", n);
    }

    /** A signed amount: 5 gives "+5", -1200 gives "-1,200". */
    public static String formatValue(int n) {
        return (n > 0 ? "+" : "") + formatInt(n);
    }

    /** Puts value in place of the %s placeholder of a text. */
    public static String fill(String text, String value) {
        return text.replace("%s", value);
    }

    public static int abs(int n) {
        return n < 0 ? -n : n;
    }

    /** True when (px, py) lies in the rectangle at (x, y) of size w by h. */
    public static boolean contains(int x, int y, int w, int h, int px, int py) {
        return px >= x && py >= y && px < x + w && py < y + h;
    }

    public static int distance(int x1, int y1, int x2, int y2) {
        long dx = x2 - x1;
        long dy = y2 - y1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /** The point where segments a1-a2 and b1-b2 cross (ends included), or null. */
    public static ShortPair intersect(ShortPair a1, ShortPair a2, ShortPair b1, ShortPair b2) {
        long ax = a2.x - a1.x, ay = a2.y - a1.y;
        long bx = b2.x - b1.x, by = b2.y - b1.y;
        long d = ax * by - ay * bx;
        if (d == 0) {
            return null;
        }
        long cx = b1.x - a1.x, cy = b1.y - a1.y;
        long t = cx * by - cy * bx;
        long u = cx * ay - cy * ax;
        if (d < 0) {
            d = -d;
            t = -t;
            u = -u;
        }
        if (t < 0 || t > d || u < 0 || u > d) {
            return null;
        }
        return ShortPair.of((int) (a1.x + Math.round((double) (ax * t) / d)), (int) (a1.y + Math.round((double) (ay * t) / d)));
    }

    /** Index of the first point in path with the same coordinates, or -1. */
    public static int indexOf(ShortPair p, Vector path) {
        for (int i = 0; i < path.size(); i++) {
            ShortPair q = (ShortPair) path.elementAt(i);
            if (q.x == p.x && q.y == p.y) {
                return i;
            }
        }
        return -1;
    }
}
