package guide

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/** Where a tip sits against its anchor; Default puts it below the anchor, left edges aligned. */
sealed class TipsGravity {
    object Default : TipsGravity()
}

/** The tip's shift from its gravity position, in pixels. */
class TipsOffset(@JvmField val x: Int, @JvmField val y: Int, @JvmField val flags: Int)

/** One tip: a view shown beside the view with anchorId. */
class GuideConfig {
    @JvmField
    var anchorId: Int = View.NO_ID

    @JvmField
    var tipsView: View? = null

    @JvmField
    val gravities: MutableList<TipsGravity> = mutableListOf(TipsGravity.Default)

    @JvmField
    var offset: TipsOffset = TipsOffset(0, 0, 0)
}

/**
 * A first-run guide over the activity: a full-screen mask with the tips of one page placed at their
 * anchors. A tap on the mask shows the next page, or after the last one removes the overlay and calls
 * listener with the tapped view.
 */
class GuideOverlay(private val activity: Activity) {
    val tipsList: MutableList<List<GuideConfig>> = mutableListOf()

    val maskView: View = FrameLayout(activity)

    var listener: ((View?) -> Unit)? = null

    var isShowing: Boolean = false
        private set

    private var page = 0

    fun show() {
        if (isShowing || tipsList.isEmpty()) return
        isShowing = true
        page = 0
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        content.addView(maskView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        maskView.isClickable = true
        maskView.setOnClickListener { next(it) }
        showPage()
    }

    private fun next(view: View) {
        page++
        if (page < tipsList.size) {
            showPage()
            return
        }
        (maskView.parent as? ViewGroup)?.removeView(maskView)
        isShowing = false
        listener?.invoke(view)
    }

    private fun showPage() {
        val mask = maskView as FrameLayout
        mask.removeAllViews()
        for (config in tipsList[page]) {
            val tips = config.tipsView ?: continue
            (tips.parent as? ViewGroup)?.removeView(tips)
            mask.addView(tips, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The anchors have their places only after layout.
        mask.post { placeTips(mask) }
    }

    private fun placeTips(mask: FrameLayout) {
        if (!isShowing) return
        val maskPos = IntArray(2).also { mask.getLocationInWindow(it) }
        for (config in tipsList[page]) {
            val tips = config.tipsView ?: continue
            val anchor = activity.findViewById<View>(config.anchorId) ?: continue
            val pos = IntArray(2).also { anchor.getLocationInWindow(it) }
            val params = tips.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = pos[0] - maskPos[0] + config.offset.x
            params.topMargin = pos[1] - maskPos[1] + anchor.height + config.offset.y
            tips.layoutParams = params
        }
    }
}
