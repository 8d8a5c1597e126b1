package unnamed;

import java.util.Vector;

/** Keeps the actions handed back to it, reset, for reuse. */
public class Owner {
    public final Vector free = new Vector();

    public void release(BaseAction action) {
        action.reset();
        free.addElement(action);
    }
}
