/*
 * Replays strokes into the dialog's standard stroke view at a fixed pace, then hands completion to
 * a fresh main-thread scope and cancels the caller's scope; any exception, cancellation included,
 * is swallowed.
 */
package app.playback

import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun WritePlaybackDialog.drawStandardDots(
    list: List<PenStroke>,
    dlg: WritePlaybackDialog,
    newStaffLineSpace: Long,
    scope: CoroutineScope,
    onFinished: () -> Unit,
) {
    try {
        for (j in list.indices) {
            val strokeUnit = list[j]
            strokeUnit.list.forEachIndexed { i, spot ->
                val dotUnit = DotUnit().apply {
                    pageId = dlg.scoreResult.pageId
                    bookId = dlg.scoreResult.bookId
                    actionType = strokeUnit.action
                    timestamp = strokeUnit.time
                    x = spot.x - strokeUnit.startX
                    y = spot.y - strokeUnit.startY
                    force = spot.f
                    paperWidth = dlg.paperWidth
                    paperHeight = dlg.paperHeight
                    lineWidth = spot.lineWidth
                    penType = strokeUnit.penType
                    type = when {
                        i == 0 -> DotUnit.DotType.PEN_DOWN
                        i == strokeUnit.list.size - 1 -> DotUnit.DotType.PEN_UP
                        else -> DotUnit.DotType.PEN_MOVE
                    }
                }
                dlg.binding.standardStrokeView.handleDot(dotUnit)
                // Strokes with penType 4 play four times faster: a spacing of 100 ms gives 25 ms
                // per dot.
                val sleep = if (strokeUnit.penType == 4) newStaffLineSpace / 4 else newStaffLineSpace
                delay(sleep)
            }
            // This runs only after the last stroke's dots, so an empty list never calls
            // onFinished.
            if (j == list.size - 1) {
                // onFinished runs on its own MainScope and is launched before scope.cancel, so
                // cancelling the caller's scope does not stop it.
                MainScope().launch { onFinished() }
                scope.cancel()
            }
        }
    } catch (e: Exception) {
        // Playback stops quietly on any error.
    }
}
