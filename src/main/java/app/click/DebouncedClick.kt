package app.click

import android.view.View

/** The top-level function form of [ClickListeners.setDebouncedClickListener]. */
fun setDebouncedClickListener(view: View, callback: ClickCallback, shortDelay: Boolean) {
    ClickListeners.setDebouncedClickListener(view, callback, shortDelay)
}
