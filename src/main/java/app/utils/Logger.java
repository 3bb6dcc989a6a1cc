package app.utils;

import android.util.Log;

/**
 * The app's debug log. Nothing is written while enabled and debuggable are both false.
 */
public final class Logger {
    public static boolean enabled = false;

    /** The switch under the name AppApplication sets at start-up (false there); either flag turns logging on. */
    public static boolean debuggable = false;

    /** Tag of the one-argument forms; AppApplication sets it at start-up. */
    public static String tag = "xzwy";

    private Logger() {
    }

    public static void log(String msg) {
        log(tag, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled || debuggable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void trace(String msg) {
        log(tag, msg);
    }

    public static void infoLog(String tag, String msg) {
        if (enabled || debuggable) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
