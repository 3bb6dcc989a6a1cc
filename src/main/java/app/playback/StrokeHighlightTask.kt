package app.playback

import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Replays the standard strokes dot by dot into the playback dialog's standard view, [delayMs] between
 * dots (a quarter of it for pen type 4). After the last stroke [onComplete] runs on a fresh main scope
 * and [scope] is cancelled; an empty list never completes (StrokeHighlightRunnable completes it itself).
 */
class StrokeHighlightTask(
    private val strokes: List<PenStroke>,
    private val dialog: WritePlaybackDialog2,
    private val delayMs: Long,
    private val scope: CoroutineScope,
    private val onComplete: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val view = dialog.binding!!.standardStrokeView
            for (strokeIndex in strokes.indices) {
                val stroke = strokes[strokeIndex]
                val dots = stroke.list
                for (dotIndex in dots.indices) {
                    val dot = dots[dotIndex]
                    val unit = DotUnit()
                    unit.pageId = dialog.scoreResult.pageId
                    unit.bookId = dialog.scoreResult.bookId
                    unit.actionType = stroke.action
                    unit.timestamp = stroke.time
                    unit.x = dot.x - stroke.startX
                    unit.y = dot.y - stroke.startY
                    unit.force = dot.f
                    unit.paperWidth = dialog.paperWidth
                    unit.paperHeight = dialog.paperHeight
                    unit.lineWidth = dot.lineWidth
                    unit.penType = stroke.penType
                    unit.type = when {
                        dotIndex == 0 -> DotUnit.DotType.PEN_DOWN
                        dotIndex == dots.size - 1 -> DotUnit.DotType.PEN_UP
                        else -> DotUnit.DotType.PEN_MOVE
                    }
                    view.handleDot(unit)
                    delay(if (stroke.penType == 4) delayMs / 4 else delayMs)
                }
                if (strokeIndex == strokes.size - 1) {
                    MainScope().launch { onComplete() }
                    scope.cancel()
                }
            }
        } catch (_: Exception) {
        }
    }
}
