package unnamed;

import android.content.Context;

/** Holds the Android context it is built from. */
public class ContextHelper {
    final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
