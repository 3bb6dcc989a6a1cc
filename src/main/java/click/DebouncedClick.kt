package click

import android.view.View
import app.click.ClickCallback
import app.click.ClickListeners

/** The extension form of [ClickListeners.setDebouncedClickListener]. */
fun View.setDebouncedClickListener(callback: ClickCallback, shortDelay: Boolean) {
    ClickListeners.setDebouncedClickListener(this, callback, shortDelay)
}

/** The settings screen's name for the same debounced click. */
fun View.onDebouncedClick(callback: ClickCallback, shortDelay: Boolean) {
    ClickListeners.setDebouncedClickListener(this, callback, shortDelay)
}
