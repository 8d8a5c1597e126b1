/*
 * Looks up the Android clipboard service once from the given context and keeps it for later use.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    private final ClipboardManager clipboard;

    public ClipboardHelper(Context ctx){
        this.clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
