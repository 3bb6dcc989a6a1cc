package androidx.activity;

import android.app.Application;

import ui.toast.ToastManager;

/** The app's toast helper: shows text or a string resource through the toast settings AppApplication sets up. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showToast(int resId) {
        Application application = ToastManager.application;
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        showToast(application.getString(resId));
    }

    public static void showToast(CharSequence text) {
        if (ToastManager.strategy == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        if (text == null || text.length() == 0) {
            return;
        }
        ToastManager.strategy.show(text);
    }

    /** Other callers' spellings of the two above. */
    public static void show(int resId) {
        showToast(resId);
    }

    public static void showText(CharSequence text) {
        showToast(text);
    }

    /** Writes text to file as UTF-8, replacing what was there (a file helper the shrinker had put here). */
    public static void writeText(java.io.File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }
}
