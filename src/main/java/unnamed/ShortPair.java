/*
 * Stores a pair of shorts, builds two shared comparators once at class load, and finds its own
 * index through Clock.indexOf against Cell3.current().
 */
package unnamed;

import java.util.Comparator;

public class ShortPair {

    public static Comparator widthComparator;
    public static Comparator heightComparator;
    public short x;

    static {
        ShortPair.widthComparator = new WidthComparator();
        ShortPair.heightComparator = new HeightComparator();
    }

    public short y;

    public static ShortPair of(int first, int second) {
        ShortPair obj = new ShortPair();
        obj.set(first, second);
        return obj;
    }

    public int position() {
        return Clock.indexOf(this, Cell3.current());
    }

    public void set(int first, int second) {
        // Narrowing keeps only the low 16 bits, so 70000 is stored as 4464 and 40000 as -25536.
        this.x = (short)first;
        this.y = (short)second;
    }

    public String describe() {
        return this.x + ", " + this.y;
    }

}
