package ui.toast;

import android.app.Application;

import ui.toast.style.DefaultToastStyle;
import ui.toast.style.ToastStyleWrapper;

/** The toast set-up AppApplication.onCreate does, for tests that run under a plain Application. */
public final class TestToasts {
    private TestToasts() {
    }

    public static void init(Application app) {
        ToastManager.application = app;
        ToastStrategy strategy = new ToastStrategy();
        ToastManager.strategy = strategy;
        strategy.application = app;
        ToastManager.style = new ToastStyleWrapper(new DefaultToastStyle());
    }
}
