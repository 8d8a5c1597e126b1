package unnamed;

import java.util.Comparator;

/** Orders ShortPairs by their first value (x), smallest first. */
public class WidthComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return ((ShortPair) a).x - ((ShortPair) b).x;
    }
}
