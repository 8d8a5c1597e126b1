/*
 * Holds the current delegate and a target delegate for an action, and hands the action back to its
 * owner when it is detached. setCurrent stores the delegate, fills an empty target, and on null
 * calls the owner's release once. reset clears all three references before calling init.
 */
package unnamed;

public abstract class BaseAction implements Resettable {
    protected Delegate target;
    private Owner owner;
    protected Delegate current;

    public void init() {
    }

    public void setCurrent(Delegate delegate) {
        this.current = delegate;
        // The first delegate set here becomes the target; later delegates leave that target in
        // place.
        if (this.target == null) {
            this.setTarget(delegate);
        }
        // Hand the action back to its owner once it is detached
        if (delegate == null && this.owner != null) {
            this.owner.release(this);
            this.owner = null;
        }
    }

    public void setTarget(Delegate value) {
        this.target = value;
    }

    public void setOwner(Owner owner) {
        this.owner = owner;
    }

    @Override
    public String toString() {
        String string = this.getClass().getName();
        // unnamed.MoveAction yields "Move".
        int lastDot = string.lastIndexOf('.');
        if (lastDot != -1) {
            string = string.substring(lastDot + 1);
        }
        if (string.endsWith("Action")) {
            string = string.substring(0, string.length() - "Action".length());
        }
        return string;
    }

    public abstract boolean apply(float delta);

    @Override
    public void reset() {
        this.current = null;
        this.target = null;
        this.owner = null;
        // init runs after the clearing, so subclass setup starts from empty references.
        this.init();
    }
}
