/*
 * Opens a URL by handing an ACTION_VIEW intent to the host, reporting whether any activity could
 * handle it.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class UrlLauncher implements LinkHandler {


    final ActivityHost host;
    ContextHelper helper;

    public UrlLauncher(ActivityHost host, Config3 config) {
        this.host = host;
        helper = new ContextHelper(config.context);
    }

    /**
     * Returns false only when startActivity throws ActivityNotFoundException. Uri.parse runs
     * before the try, so its failures propagate to the caller.
     */
    @Override
    public boolean openLink(String url) {
        final Uri uri = Uri.parse(url);
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Starting from a non-activity context needs a new task.
            if (!(host.getActivity() instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            host.startActivity(intent);
        }
        catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
