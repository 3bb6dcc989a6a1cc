/*
 * Drives a paced replay of recorded pen strokes. For each stroke it turns every dot into a DotUnit
 * carrying the dialog's page, book and paper size, feeds it to the review binding's handwriting
 * view, then suspends before the next dot. Progress is held in the instance fields. Once the last
 * stroke has been drawn, it posts onFinished on a new main scope and cancels the supplied scope.
 */
package app.playback

import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import databinding.ScoreReviewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Replays the strokes dot by dot into handWriteView (the view DeferredStrokeTask prepares), pausing between dots. An empty stroke
 * list never calls onFinished.
 */
internal class StandardDotsCoroutine(
    private val strokes: List<PenStroke>,
    private val dialog: WritePlaybackDialog,
    private val delayMs: Long,
    private val scope: CoroutineScope,
    private val onFinished: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    // Launched as a coroutine block by DeferredStrokeTask.
    override suspend fun invoke(p1: CoroutineScope) = run()

    /**
     * Index into strokes of the stroke being replayed.
     */
    private var pageIndex = 0
    private var strokeCount = 0
    private var dotIndex = 0
    private var dotCount = 0

    suspend fun run() {
        // Any exception is swallowed, including the CancellationException a cancelled delay
        // throws, so a cancelled replay just stops without signalling.
        try {
            strokeCount = strokes.size
            while (pageIndex < strokeCount) {
                val stroke = strokes[pageIndex]
                dotCount = stroke.list.size
                dotIndex = 0
                while (dotIndex < dotCount) {
                    val dot = stroke.list[dotIndex]
                    val unit = DotUnit().apply {
                        pageId = dialog.scoreResult.pageId
                        bookId = dialog.scoreResult.bookId
                        actionType = stroke.action
                        timestamp = stroke.time
                        // Coordinates are made relative to the stroke's start point, for example a
                        // dot x of 120 with startX 100 gives 20.
                        x = dot.x - stroke.startX.toFloat()
                        y = dot.y - stroke.startY.toFloat()
                        force = dot.f
                        paperWidth = dialog.paperWidth
                        paperHeight = dialog.paperHeight
                        lineWidth = dot.lineWidth
                        penType = stroke.penType
                        type = when {
                            // Index 0 is checked first, so a one-dot stroke is sent only as
                            // PEN_DOWN and gets no PEN_UP.
                            dotIndex == 0 -> DotUnit.DotType.PEN_DOWN
                            dotIndex == stroke.list.size - 1 -> DotUnit.DotType.PEN_UP
                            else -> DotUnit.DotType.PEN_MOVE
                        }
                    }
                    (dialog.binding as ScoreReviewBinding).handWriteView.handleDot(unit)
                    // pen type 4 is replayed at four times the speed
                    if (stroke.penType == 4) {
                        // Long division truncates, so a delayMs of 100 waits 25 ms and anything
                        // under 4 waits 0.
                        delay(delayMs / 4)
                    } else {
                        delay(delayMs)
                    }
                    dotIndex++
                }
                if (pageIndex == strokes.size - 1) {
                    MainScope().launch {
                        onFinished()
                    }
                    scope.cancel()
                }
                pageIndex++
            }
        } catch (_: Exception) {
        }
    }
}
