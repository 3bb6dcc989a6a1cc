package app.utils;

import android.util.Log;

/**
 * The app's debug log. Nothing is written while enabled is false.
 */
public final class Logger {
    public static boolean enabled = false;

    private static final String TAG = "xzwy";

    private Logger() {
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void trace(String msg) {
        log(TAG, msg);
    }

    public static void infoLog(String tag, String msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
