/*
 * Represents one game unit whose typeId picks its template from the app's table, which supplies
 * its kind and name. Its cooldown is kept as an absolute readyTime built from delay. checkReady
 * allows use only once that time has passed and the given Unit2 has enough points to cover this
 * unit's range value; otherwise it posts a warning for the player.
 */
package unnamed;

import java.util.Comparator;

public class Unit implements Cloneable
{
    public static Comparator nameComparator;
    public static Comparator priorityComparator;
    public short typeId;
    public byte level;
    public short attack;
    public short range;
    public int delay;
    public short state;
    public short owner;
    public byte flags;
    public String dropList;
    public long readyTime;
    public boolean visible;
    public short value;
    /**
     * Counts failed checkReady calls and holds only 0 or 1 between calls, because it resets on
     * success or on reaching 2.
     */
    private int skipCounter;
    
    public Unit() {
        this.skipCounter = 0;
    }
    
    public boolean isActive() {
        // Template types below 5, or exactly 6, count as active; type 5 and types above 6 do not.
        return this.getTemplate().type < 5 || this.getTemplate().type == 6;
    }
    
    public Unit copy() {
        try {
            // Object.clone makes a shallow copy, so the dropList string is shared; on failure the
            // exception is logged and null is returned.
            return (Unit)super.clone();
        }
        catch (Exception ex) {
            StringUtil.logException(ex);
            return null;
        }
    }
    
    public boolean isIdle() {
        return this.getTemplate().type == 1;
    }
    
    public Object clone() {
        return this.copy();
    }
    
    public void resetReadyTime() {
        // For example, a current time of 1000 and a delay of 250 give a readyTime of 1250.
        this.readyTime = StringUtil.currentTime() + this.delay;
    }
    
    public float getTimeLeft() {
        // Turns negative once the ready time has passed.
        return this.readyTime - StringUtil.currentTime();
    }
    
    public ItemSpec[] getDrops() {
        // A missing or empty list yields null rather than an empty array, and each split entry
        // becomes one ItemSpec.
        if (this.dropList != null && this.dropList.length() > 0) {
            final String[] entries = StringUtil.split(this.dropList, ";");
            final ItemSpec[] drops = new ItemSpec[entries.length];
            for (int i = 0; i < entries.length; ++i) {
                drops[i] = new ItemSpec(entries[i]);
            }
            return drops;
        }
        return null;
    }
    
    public UnitTemplate getTemplate() {
        // typeId must be a valid index into the template array, or this throws.
        return App.getInstance().unitTemplates[this.typeId];
    }
    
    public boolean isFlying() {
        return this.typeId == 11 || this.typeId == 36;
    }
    
    public boolean checkReady(final Unit2 unit2) {
        // Success does not call resetReadyTime, so the caller must restart the cooldown.
        if (this.readyTime < StringUtil.currentTime() && unit2.points >= this.range) {
            this.skipCounter = 0;
            return true;
        }
        ++this.skipCounter;
        if (this.skipCounter >= 2) {
            this.skipCounter = 0;
        }
        // -65536 is opaque red
        if (unit2.maxPoints < this.range && unit2.isPlayer()) {
            App.getInstance().messagePanel.show(Constants.warningPrefix + " " + this.getTemplate().name, -65536);
        }
        else if (Flags.showWarning && unit2.points < this.range && unit2.isPlayer()) {
            Flags.showWarning = false;
            App.getInstance().messagePanel.show(Constants.warningPrefix + " " + this.getTemplate().name, -65536);
        }
        return false;
    }
    
    static {
        Unit.nameComparator = new NameComparator();
        Unit.priorityComparator = new PriorityComparator();
    }
}
