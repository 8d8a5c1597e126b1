package unnamed;

import android.content.Context;

/** Settings the Android host's caller hands in. */
public class Config3 {
    public Context context;
}
