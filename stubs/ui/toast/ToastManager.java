/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve and which the app
 * inlined under ui.toast: the process-wide settings that AppApplication.onCreate fills in. */
package ui.toast;

import android.app.Application;

import ui.toast.api.ToastStyle;

public final class ToastManager {
    public static Application application;
    public static ToastStrategy strategy;
    public static ToastStyle style;

    private ToastManager() {
    }
}
