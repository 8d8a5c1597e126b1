/*
 * Wraps a public array of Slot entries with no other behavior.
 */
package unnamed;

public class SlotArray {
	public Slot[] slots;
}
