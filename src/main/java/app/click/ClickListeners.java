/*
 * Attaches a DebouncedClickListener to a view; every other entry point here forwards to
 * setDebouncedClickListener with the same arguments.
 */
package app.click;

import android.view.View;

public final class ClickListeners {

    /**
     * Replaces any listener already on the view; shortDelay picks the re-enable delay used by
     * DebouncedClickListener.
     */
    public static final void setDebouncedClickListener(View view, ClickCallback onOnClickListener
            , boolean shortDelay) {
        // Throws at once for a null callback, before the view's listener is replaced.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onOnClickListener, "onOnClickListener");
        view.setOnClickListener(new DebouncedClickListener(view, onOnClickListener, shortDelay));
    }

    /** The feedback screen's name for the same debounced click. */
    public static final void setClickListener(View view, ClickCallback onOnClickListener, boolean shortDelay) {
        setDebouncedClickListener(view, onOnClickListener, shortDelay);
    }

    /** The short names some dialogs use for {@link #setDebouncedClickListener}. */
    public static void bind(View view, ClickCallback callback, boolean shortDelay) {
        setDebouncedClickListener(view, callback, shortDelay);
    }

    /**
     * Same behaviour as bind, under another name used by callers.
     */
    public static void diClickListener(View view, ClickCallback callback, boolean shortDelay) {
        setDebouncedClickListener(view, callback, shortDelay);
    }

}
