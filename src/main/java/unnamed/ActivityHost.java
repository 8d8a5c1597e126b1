package unnamed;

import android.content.Intent;

/** What the Android host hands in: its current activity (or other context) and a way to start an intent. */
public interface ActivityHost {
    Object getActivity();

    void startActivity(Intent intent);
}
