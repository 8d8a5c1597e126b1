/*
 * Pairs a session manager with a boolean flag, keeping both in fields with no further logic.
 */
package unnamed;

class ActionTask
{
    SessionManager owner;
    boolean flag;
    
    ActionTask(final SessionManager owner, final boolean flag) {
        super();
        this.owner = owner;
        this.flag = flag;
    }
}
