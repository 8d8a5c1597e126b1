/*
 * Holds an owning group together with a public index and count, all set by the constructor.
 */
package unnamed;

class Slot
{
    Group owner;
    public int index;
    public int count;
    
    public Slot(final Group owner, final int index, final int count) {
        super();
        this.owner = owner;
        this.index = index;
        this.count = count;
    }
}
