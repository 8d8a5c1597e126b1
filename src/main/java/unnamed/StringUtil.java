package unnamed;

/**
 * The same helpers as Clock under the names some callers use.
 */
public class StringUtil {
    public static void logException(Exception e) {
        Clock.logError(e);
    }

    public static ShortPair intersectSegments(ShortPair a1, ShortPair a2, ShortPair b1, ShortPair b2) {
        return Clock.intersect(a1, a2, b1, b2);
    }

    public static long currentTime() {
        return Clock.now();
    }

    public static String[] split(String s, String sep) {
        return Clock.split(s, sep);
    }
}
