package click

import android.view.View
import app.click.ClickCallback
import app.click.ClickListeners

/** The extension form of [ClickListeners.setDebouncedClickListener]. */
fun View.setDebouncedClickListener(callback: ClickCallback, shortDelay: Boolean) {
    ClickListeners.setDebouncedClickListener(this, callback, shortDelay)
}
