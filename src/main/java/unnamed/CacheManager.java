package unnamed;

import java.util.Vector;

/**
 * The screen shown while data files are fetched: its pending files go one at a time to a
 * RetryTask, the next starting when one succeeds.
 */
public class CacheManager extends Context2 {
    public static boolean cacheEnabled;
    public static boolean defaultCache;
    public static boolean disabled;
    public Vector pending = new Vector();
    public boolean loading;

    /** Starts fetching the first pending file unless one is under way or the cache is disabled. */
    public void start() {
        if (!loading && !disabled && !pending.isEmpty()) {
            loading = true;
            new Thread(new RetryTask(this, (CacheFile) pending.firstElement())).start();
        }
    }

    public static void reset(CacheManager host) {
        host.loading = false;
    }

    public static void onSuccess(CacheManager host) {
        host.pending.removeElementAt(0);
        host.loading = false;
        host.start();
    }

    public static Vector pending(CacheManager host) {
        return host.pending;
    }

    public void onEnter() {
    }

    public void onExit() {
    }

    public void handleEvent(int id, Object data) {
    }

    public void handleEventFrom(int id, Object data, Component source) {
    }
}
