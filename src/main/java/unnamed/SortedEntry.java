/*
 * Pairs a string key with a pinned flag, sharing one comparator for sorting.
 */
package unnamed;

import java.util.Comparator;

public class SortedEntry
{
    public String key;
    public boolean pinned;
    public static Comparator comparator = new EntryComparator();
}
