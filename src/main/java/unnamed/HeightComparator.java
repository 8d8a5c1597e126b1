package unnamed;

import java.util.Comparator;

/** Orders ShortPairs by their second value (y), smallest first. */
public class HeightComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return ((ShortPair) a).y - ((ShortPair) b).y;
    }
}
