// Stands in for the pen vendor SDK's log switch (app.util.LogHelper), which Maven Central does not
// serve: debug flags, the licence bytes the application hands the SDK, and debug logging.
package app.util;

import android.util.Log;

public final class LogHelper {
    public static boolean debugEnabled;
    public static boolean sdkLogEnabled;
    /** The SDK licence file; none ships with this build. */
    public static byte[] licenseData;

    private LogHelper() {
    }

    public static void logDebug(String msg) {
        if (debugEnabled) {
            Log.d("TstudyBle_tag", msg);
        }
    }

    public static void d(String msg) {
        if (sdkLogEnabled || debugEnabled) {
            Log.d("TstudyBle_tag", msg);
        }
    }

    public static void log(String msg) {
        Log.d("TstudyBle_tag", msg);
    }

    /** The app's character splitter, which the shrinker had merged into this class: see app.text.TextChunks. */
    public static String readChunk(int index, String text) {
        return app.text.TextChunks.readChunk(index, text);
    }
}
