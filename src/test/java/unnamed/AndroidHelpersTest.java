/*
 * Robolectric tests of the Android helpers: AndroidLogger's levels as ShadowLog sees them, the
 * clipboard service ClipboardHelper holds, and how UrlLauncher opens a link. launcher() builds a
 * UrlLauncher over a fake ActivityHost that records the started intent, or that throws
 * ActivityNotFoundException as a device with no app to view links would.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidHelpersTest {

    /**
     * Set only by the fake host's startActivity; JUnit makes a new test object for each test, so
     * it starts every test null.
     */
    private Intent started;

    private UrlLauncher launcher(Object activity, boolean noViewer) {
        Config3 config = new Config3();
        config.context = RuntimeEnvironment.getApplication();
        return new UrlLauncher(new ActivityHost() {
            public Object getActivity() { return activity; }
            public void startActivity(Intent intent) {
                if (noViewer) throw new ActivityNotFoundException();
                started = intent;
            }
        }, config);
    }

    @Test
    public void loggerWritesAtItsLevels() {
        Exception boom = new Exception("boom");
        Logger logger = new AndroidLogger();
        logger.logInfo("T", "hello");
        logger.logError("T", "bad");
        // The third entry is logged at INFO and keeps the very Throwable passed in, so it is
        // checked by identity.
        logger.logInfoWithThrowable("T", "trace", boom);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("T");
        assertEquals(3, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("hello", logs.get(0).msg);
        assertEquals(Log.ERROR, logs.get(1).type);
        assertEquals("bad", logs.get(1).msg);
        assertEquals(Log.INFO, logs.get(2).type);
        assertSame(boom, logs.get(2).throwable);
    }

    @Test
    public void clipboardHelperTakesTheClipboardService() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // The field is private, so reflection reads it to compare it with the system clipboard
        // service itself.
        Field f = ClipboardHelper.class.getDeclaredField("clipboard");
        f.setAccessible(true);
        Object clipboard = f.get(new ClipboardHelper(ctx));
        assertTrue(clipboard instanceof ClipboardManager);
        assertSame(ctx.getSystemService(Context.CLIPBOARD_SERVICE), clipboard);
    }

    @Test
    public void openLinkFromActivityKeepsTheTask() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertTrue(launcher(activity, false).openLink("https://example.com/a"));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/a"), started.getData());
        // Started from an Activity, the view intent stays in that activity's task, so
        // FLAG_ACTIVITY_NEW_TASK must be clear.
        assertEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void openLinkFromOtherContextAddsNewTask() {
        assertTrue(launcher(RuntimeEnvironment.getApplication(), false).openLink("https://example.com/b"));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/b"), started.getData());
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that isn't an
        // Activity, here the application.
        assertNotEquals(0, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void openLinkWithoutViewerReturnsFalse() {
        // startActivity throws, so openLink must catch the exception and report false, and started
        // stays null.
        assertFalse(launcher(null, true).openLink("https://example.com/c"));
        assertNull(started);
    }
}
