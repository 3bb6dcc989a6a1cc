package pencache

import com.welrora.drameren.model.DotUnit

/**
 * Drawing settings shared by the page views: the handler the bound page view receives pen dots
 * through (HandWriteView.bindPageCache sets it, release clears it) and the stroke width last set.
 */
object PenDrawConfig {
    @JvmField
    var dotHandler: ((DotUnit) -> Unit)? = null

    @JvmField
    var strokeWidth = 0.5f
}
