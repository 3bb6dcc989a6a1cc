/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve and which the app
 * inlined under ui.toast: shows one android.widget.Toast at a time in the set style, on the main thread. */
package ui.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import ui.toast.api.ToastStyle;

public class ToastStrategy {
    public Application application;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Toast current;

    public void show(CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            handler.post(() -> showNow(text));
        }
    }

    private void showNow(CharSequence text) {
        if (current != null) {
            current.cancel();
        }
        Toast toast = new Toast(application);
        ToastStyle style = ToastManager.style;
        View view = style.createView(application);
        toast.setView(view);
        toast.setText(text);
        toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
        // Toaster's rule: short text gets the short duration, longer text the long one.
        toast.setDuration(text.length() > 20 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
        current = toast;
    }
}
