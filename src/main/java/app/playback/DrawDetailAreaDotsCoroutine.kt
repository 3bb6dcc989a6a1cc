/*
 * Replays recorded pen strokes into a HandWriteView as timed dots, with page and paper data from
 * the dialog, and calls onFinish(null) once every dot is handled.
 */
package app.playback

import app.color.ColorUtils
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import com.welrora.drameren.ui.view.HandWriteView
import kotlinx.coroutines.delay

/**
 * Plays the strokes back dot by dot, waiting the stroke's interval after every dot,
 * then reports completion through [onFinish].
 */
suspend fun WritePlaybackForDetailDialog.drawDetailAreaDots(
    strokes: List<PenStroke>,
    view: HandWriteView,
    intervals: List<Long>,
    dialog: WritePlaybackForDetailDialog,
    onFinish: (Throwable?) -> Unit
) {
    strokes.forEachIndexed { idx, stroke ->
        val colorIndex = ColorUtils.values().find { it.colorOf() == stroke.color } ?: ColorUtils.values().first()
        view.penColor = colorIndex

        stroke.list.forEachIndexed { seq, spot ->
            val dot = DotUnit().apply {
                pageId = dialog.scoreResult.pageId
                bookId = dialog.scoreResult.bookId
                actionType = stroke.action
                timestamp = stroke.time
                // Coordinates are relative to the stroke start: spot x 130 with startX 100 gives
                // 30.
                x = spot.x - stroke.startX
                y = spot.y - stroke.startY
                force = spot.f
                paperWidth = dialog.paperWidth
                paperHeight = dialog.paperHeight
                lineWidth = spot.lineWidth
                penType = stroke.penType
                type = when {
                    // A one-dot stroke gets PEN_DOWN here and never PEN_UP.
                    seq == 0 -> DotUnit.DotType.PEN_DOWN
                    seq == stroke.list.size - 1 -> DotUnit.DotType.PEN_UP
                    else -> DotUnit.DotType.PEN_MOVE
                }
            }
            view.handleDot(dot)
            // intervals needs an entry for each stroke index; an exception or cancellation here
            // skips onFinish.
            delay(intervals[idx])
        }
    }
    onFinish(null)
}
