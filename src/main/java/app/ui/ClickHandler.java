/*
 * Forwards a click to the target's listener function when one is set, then dismisses the target if
 * its dismissOnClick flag is true, always in that order.
 */
package app.ui;

import android.view.View;

import kotlin.jvm.functions.Function1;
public final class ClickHandler implements View.OnClickListener {
    public final ClickTarget target;

    @Override
    public final void onClick(View view) {
        ClickTarget clickTarget = this.target;
        Function1 listener = clickTarget.listener;
        if (listener != null) {
            listener.invoke(view);
        }
        if (clickTarget.dismissOnClick) {
            clickTarget.dismiss();
        }
    }

    public ClickHandler(ClickTarget clickTarget) {
        this.target = clickTarget;
    }
}
