// Stands in for the BiBi pen SDK's log helper com.dalrilor.bpen.common.Logger (not on Maven Central):
// the forms the SDK sources in the tree call, written to the Android log under the SDK's tag.
package com.dalrilor.bpen.common;

import android.util.Log;

public final class Logger {
    public static boolean enabled = false;

    private Logger() {
    }

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String tag, String msg) {
        if (enabled) Log.i(tag, String.valueOf(msg));
    }

    public static void trace(String tag, String msg) {
        if (enabled) Log.v(tag, String.valueOf(msg));
    }

    public static void logBytes(byte[] bytes) {
        logBytes(bytes, "");
    }

    /** The bytes as hex after the given prefix. */
    public static void logBytes(byte[] bytes, String prefix) {
        if (!enabled || bytes == null) return;
        StringBuilder sb = new StringBuilder(prefix);
        for (byte b : bytes) sb.append(String.format("%02X ", b));
        Log.d("bpen", sb.toString());
    }
}
