package app.click

import android.view.View

/** The extension form the login screen calls: [ClickListeners.setDebouncedClickListener] on this view. */
fun View.setClick(callback: ClickCallback, shortDelay: Boolean) {
    ClickListeners.setDebouncedClickListener(this, callback, shortDelay)
}

/** The named-argument form the practice screen calls: the same debounced click. */
fun View.onDebouncedClick(cycle: Boolean, callback: ClickCallback) {
    ClickListeners.setDebouncedClickListener(this, callback, cycle)
}
