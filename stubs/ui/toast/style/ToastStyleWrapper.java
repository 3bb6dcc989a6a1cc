/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve and which the app
 * inlined under ui.toast: a style that hands every call to the style it wraps. */
package ui.toast.style;

import android.content.Context;
import android.view.View;

import ui.toast.api.ToastStyle;

public class ToastStyleWrapper implements ToastStyle {
    private final ToastStyle style;

    public ToastStyleWrapper(ToastStyle style) {
        this.style = style;
    }

    @Override
    public View createView(Context context) {
        return style.createView(context);
    }

    @Override
    public int getGravity() {
        return style.getGravity();
    }

    @Override
    public int getXOffset() {
        return style.getXOffset();
    }

    @Override
    public int getYOffset() {
        return style.getYOffset();
    }
}
