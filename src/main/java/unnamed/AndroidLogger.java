/*
 * Passes each Logger call straight to Android's Log, sending both info variants to the info level
 * and errors to the error level.
 */
package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger
{
    @Override
    public void logInfoWithThrowable(final String tag, final String message, final Throwable t) {
        Log.i(tag, message, t);
    }
    
    @Override
    public void logError(final String tag, final String message) {
        Log.e(tag, message);
    }
    
    @Override
    public void logInfo(final String tag, final String message) {
        Log.i(tag, message);
    }
}
