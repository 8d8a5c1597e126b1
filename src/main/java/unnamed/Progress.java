package unnamed;

public class Progress {
    public int value;
    
    public int entryIndex;
    
    public boolean done;
    
    public Progress(int entryIndex) {
        this.entryIndex = entryIndex;
    }
    
    // True once value has reached the target of the linked entry
    public boolean isReached() {
        // Overshooting the goal still counts. The done flag is never set here.
        return value >= getEntry().goal;
    }
    
    public Entry getEntry() {
        // The entry is looked up on every call, so entryIndex must stay within entries.
        return GameContext.getInstance().entries[entryIndex];
    }
}
