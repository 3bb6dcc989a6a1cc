package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Stand-in for MobTech's UIHandler (not on Maven Central): runs a Handler.Callback with a message on the main thread. */
public final class UIHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UIHandler() {
    }

    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        Message copy = Message.obtain(msg);
        return handler.post(() -> callback.handleMessage(copy));
    }

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        Message msg = Message.obtain();
        msg.what = what;
        return handler.post(() -> callback.handleMessage(msg));
    }
}
