/*
 * Orders SortedEntry objects with pinned entries first, then by key from highest to lowest.
 */
package unnamed;

import java.util.Comparator;

class EntryComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        SortedEntry a = (SortedEntry) o1;
        SortedEntry b = (SortedEntry) o2;
        if (a.pinned != b.pinned)
            return b.pinned ? 1 : -1;
        return b.key.compareTo(a.key);
    }
}
