/*
 * Keeps a Vector of Cell2 entries looked up by name, with a count and a flag that callers set
 * directly.
 */
package unnamed;

import java.util.Vector;

public class NameList
{
    public boolean hasFlag = false;
    public Vector items;
    public int count = 0;
    
    public NameList() {
        this.items = new Vector();
    }
    
    /**
     * Returns the same answer as containsName, because the size check only skips a loop that would
     * run zero times anyway.
     */
    public boolean contains(final String name) {
        if (this.items.size() > 0) {
            for (int i = 0; i < this.items.size(); ++i) {
                if (((Cell2)this.items.elementAt(i)).name.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean isEmpty() {
        return this.items.size() == 0;
    }
    
    public boolean containsName(final String name) {
        for (int i = 0; i < this.items.size(); ++i) {
            if (((Cell2)this.items.elementAt(i)).name.equals(name)) {
                return true;
            }
        }
        return false;
    }
    
    public boolean isFull() {
        // Fullness follows count, which this class never changes, rather than the vector size; it
        // is true once count reaches 6.
        return this.count >= 6;
    }
    
    // True when the first entry carries the current unit's name.
    public boolean isFullWithMatch() {
        // Checking the size first keeps firstElement from throwing on an empty vector.
        return this.items.size() > 0 && ((Cell2)this.items.firstElement()).name.equals(Unit2.getCurrent().name);
    }
}
