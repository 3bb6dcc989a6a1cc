/*
 * Supplies a toast's duration, gravity, margins and layout resource, and builds its View from an
 * Application.
 */
package ui.toast;

import android.app.Application;
import android.view.View;

public interface ToastFactory<V extends View> {
    int getDuration();
    int getGravity();
    float getHorizontalMargin();
    float getVerticalMargin();
    int getLayoutRes();
    // create View
    View createView(Application context);
}
