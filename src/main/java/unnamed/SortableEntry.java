package unnamed;

import java.util.Comparator;

/**
 * An object representing a sortable entry
 */
public class SortableEntry {
	/**
	 * A comparator for {@link SortableEntry} objects.
	 */
	public static Comparator comparator = new PriorityComparator();
	
	/**
	 * The priority of this entry
	 */
	public byte priority;
	
	/**
	 * The name of this entry
	 */
	public String name;
	
	/**
	 * Whether this entry is enabled
	 */
	public boolean enabled;
}
