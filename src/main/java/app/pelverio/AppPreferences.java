package app.pelverio;

import android.content.SharedPreferences;

/**
 * The app's preference store: the SharedPreferences named after the package, set by
 * AppApplication.onCreate and read by every preference delegate.
 */
public final class AppPreferences {
    public static SharedPreferences preferences;

    private AppPreferences() {
    }
}
