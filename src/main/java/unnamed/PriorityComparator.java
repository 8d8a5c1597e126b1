package unnamed;

import java.util.Comparator;

/** Orders SortableEntry items by priority, highest first, then by name. */
public class PriorityComparator implements Comparator {
    @Override
    public int compare(Object a, Object b) {
        int d = ((SortableEntry) b).priority - ((SortableEntry) a).priority;
        return d != 0 ? d : Unit.nameComparator.compare(a, b);
    }
}
