package unnamed;

import java.util.Comparator;

/** Orders SortableEntry items by name, alphabetically. */
public class NameComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        return ((SortableEntry) a).name.compareTo(((SortableEntry) b).name);
    }
}
