/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve and which the app
 * inlined under ui.toast: IToastStyle, the look of a toast (its view and where it sits). */
package ui.toast.api;

import android.content.Context;
import android.view.View;

public interface ToastStyle {
    /** The toast's view; its text goes into the TextView with id android.R.id.message. */
    View createView(Context context);

    int getGravity();

    int getXOffset();

    int getYOffset();
}
