package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger
{
    /**
     * First argument is the log tag; the throwable's stack trace goes to the info level.
     */
    @Override
    public void logInfoWithThrowable(final String s, final String s2, final Throwable t) {
        Log.i(s, s2, t);
    }
    
    @Override
    public void logError(final String s, final String s2) {
        Log.e(s, s2);
    }
    
    @Override
    public void logInfo(final String s, final String s2) {
        Log.i(s, s2);
    }
}
