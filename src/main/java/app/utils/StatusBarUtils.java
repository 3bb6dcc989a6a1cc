package app.utils;

/** Another name callers use for statusbar.StatusBarUtils, with their spellings of two of its helpers. */
public final class StatusBarUtils extends statusbar.StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void lightStatusBar(android.view.Window window) {
        setLightStatusBar(window);
    }

    public static void fitStatusBar(android.view.View view) {
        fitStatusBarHeight(view);
    }
}
