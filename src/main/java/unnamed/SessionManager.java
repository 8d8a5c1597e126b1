/*
 * Keeps a lazily created singleton for a timed session. startSession stores a tag and start time,
 * then applyState drops any existing instance and dispatches on a fresh one. finish turns
 * Session's timerStart into elapsed seconds, or zero, and ends the session. It then clears the
 * timer and flags Logger2 for refresh. run, the Callback entry point, discards the singleton so
 * the next getInstance builds a new manager.
 */
package unnamed;

public class SessionManager implements Callback {
    private static SessionManager instance;
    public static String sessionTag;
    public static long startTime;
    private int elapsedSeconds;
    private static int state;
    private int limit;
    public boolean running;
    
    static {
        // An empty tag counts as no tag, since finish only checks whether its length is above
        // zero.
        SessionManager.sessionTag = "";
        SessionManager.state = 0;
    }
    
    public SessionManager() {
        super();
        this.limit = 8000;
    }
    
    private void finishSession() {
        try {
            // Errors from marking the session stopped and dropping the singleton are swallowed, so
            // callers such as finish carry on.
            this.running = false;
            this.run();
        }
        catch (Exception ex) {}
    }
    
    public static void applyState(final boolean flag) {
        if (SessionManager.instance != null) {
            SessionManager.instance.run();
        }
        // getInstance creates a new manager here, because run just cleared any previous one.
        getInstance().dispatch(flag);
    }
    
    public static void startSession(final boolean flag, final String sessionTag) {
        SessionManager.sessionTag = sessionTag;
        SessionManager.startTime = Clock.now();
        applyState(flag);
    }
    
    public static boolean isActive() {
        final int state = SessionManager.state;
        if (state == 0) {
            ClientMain.getInstance();
            throw null;
        }
        // A state of 1 means active, and any other nonzero state returns false.
        return state == 1;
    }
    
    public static SessionManager getInstance() {
        if (SessionManager.instance == null) {
            SessionManager.instance = new SessionManager();
        }
        return SessionManager.instance;
    }
    
    private void dispatch(final boolean flag) {
        // Only acts once Session's timer has started; a zero timerStart makes dispatch do nothing.
        if (Session.getInstance().timerStart != 0L) {
            try {
                ClientMain.getInstance();
                new ActionTask(this, flag);
                throw null;
            }
            catch (Exception ex) {
                // On failure the request-failed message is shown with color value -65536 and the
                // singleton is dropped.
                Session.getInstance().showMessage(Constants.requestFailed, -65536);
                this.run();
            }
        }
    }
    
    public void finish() {
        boolean handled = false;
        try {
            if (Session.getInstance().timerStart > 0L) {
                if (Clock.now() - Session.getInstance().timerStart >= 1000L) {
                    handled = true;
                    // Whole elapsed seconds plus 2: a 3500 ms gap gives 3500 / 1000 = 3, stored as
                    // 5.
                    this.elapsedSeconds = (int)((Clock.now() - Session.getInstance().timerStart) / 1000L) + 2;
                    this.finishSession();
                }
                else if (SessionManager.sessionTag.length() > 0) {
                    ClientMain.getInstance();
                    throw null;
                }
            }
        }
        catch (Exception ex) {
            // failures fall through to the reset below
        }
        finally {
            // Timers under one second, a missing timer and exceptions all record zero seconds and
            // still end the session.
            if (!handled) {
                this.elapsedSeconds = 0;
                this.finishSession();
            }
            // Cleared on every path so a later finish or dispatch sees no running timer.
            Session.getInstance().timerStart = 0L;
            Logger2.instance().refreshNeeded = true;
        }
    }
    
    @Override
    public void run() {
        try {
            SessionManager.instance = null;
        }
        catch (Exception ex) {}
    }
}
