/*
 * Runs a callback once per click, then blocks repeat clicks for a short while by making the view
 * unclickable.
 */
package app.click;

import android.view.View;



public final class DebouncedClickListener implements View.OnClickListener {
    public final View view;
    public final ClickCallback callback;
    public final boolean shortDelay;

    public DebouncedClickListener(View view, ClickCallback callback, boolean shortDelay) {
        this.view = view;
        this.callback = callback;
        this.shortDelay = shortDelay;
    }

    @Override
    public final void onClick(View clicked) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this_setOnClickListener");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$onOnClickListener");

        view.setClickable(false);
        callback.onClick(view);
        // Clicks are blocked for 10 ms when shortDelay is set and 600 ms otherwise; the callback
        // gets the stored view, not the clicked argument.
        view.postDelayed(() -> view.setClickable(true), shortDelay ? 10L : 600L);
    }
}
