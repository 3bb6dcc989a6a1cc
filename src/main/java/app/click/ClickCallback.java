/*
 * Receives the view whose debounced click fired.
 */
package app.click;

import android.view.View;

public interface ClickCallback {
    void onClick(View it);
}
