package app.playback

import app.color.ColorUtils
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import com.welrora.drameren.ui.view.HandWriteView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Plays the strokes back dot by dot, waiting the stroke's interval after every dot,
 * and always reports completion through [onFinish].
 */
suspend fun WritePlaybackDialog.drawAreaDots(
    strokes: List<PenStroke>,
    view: HandWriteView,
    intervals: List<Long>,
    showDetailContent: Boolean,
    dialog: WritePlaybackDialog,
    onFinish: (Throwable?) -> Unit
) {
    // Any exception, including cancellation thrown by delay, ends playback, and finally still
    // calls onFinish with the error, or null when playback completed.
    var error: Throwable? = null
    try {
        strokes.forEachIndexed { idx, stroke ->
            val colorIndex = ColorUtils.values().find { it.colorOf() == stroke.color } ?: ColorUtils.values().first()
            view.penColor = colorIndex

            stroke.list.forEachIndexed { i, spot ->
                val dot = DotUnit().apply {
                    pageId = dialog.scoreResult.pageId
                    bookId = dialog.scoreResult.bookId
                    actionType = stroke.action
                    timestamp = stroke.time
                    // Coordinates are relative to the stroke start. For example, spot x 120 with
                    // startX 100 gives 20.
                    x = spot.x - stroke.startX
                    y = spot.y - stroke.startY
                    force = spot.f
                    paperWidth = dialog.paperWidth
                    paperHeight = dialog.paperHeight
                    lineWidth = spot.lineWidth
                    penType = stroke.penType
                    type = when {
                        i == 0 -> DotUnit.DotType.PEN_DOWN
                        // A one-dot stroke gets only PEN_DOWN, because the first check wins.
                        i == stroke.list.size - 1 -> DotUnit.DotType.PEN_UP
                        else -> DotUnit.DotType.PEN_MOVE
                    }
                }
                view.handleDot(dot)
                // The interval is chosen per stroke, so intervals needs at least strokes.size
                // entries.
                delay(intervals[idx])
            }
        }
        if (showDetailContent) {
            dialog.isPlaybackFinished = false
        } else {
            dialog.run {
                isPlaybackRunning = false
            }
        }
    } catch (e: Exception) {
        // Playback stops on any error, which is passed to onFinish.
        error = e
        if (e is CancellationException) throw e
    } finally {
        onFinish(error)
    }
}
