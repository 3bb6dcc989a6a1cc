package app.ble.log;

import android.util.Log;

/** Debug log of the pen connection layer. */
public final class BleLogger {
    private BleLogger() {
    }

    public static void log(String msg) {
        Log.d("BleLogger", msg);
    }
}
