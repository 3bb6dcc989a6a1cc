package activityresult

import android.graphics.Bitmap
import app.playback.ScoreSaveAction
import app.playback.WritePlaybackDialog
import com.welrora.drameren.model.PenStroke
import databinding.ScoreReviewBinding
import kotlin.jvm.internal.Ref
import java.io.File

/**
 * The review of a result saved before the comment lists existed: the standard character and the written
 * strokes are replayed side by side, with no comments, both on the grid [standardBitmap] (the dialog decodes
 * [writeBitmap] from the same resource); [kind] 2 is the only form the dialog posts.
 */
class PlaybackRunnable(
    private val binding: ScoreReviewBinding,
    private val standardBitmap: Bitmap,
    private val dialog: WritePlaybackDialog,
    private val writeBitmap: Bitmap,
    private val kind: Int
) : Runnable {
    override fun run() {
        dialog.cachedBitmap = standardBitmap
        dialog.readStrokesFromFile(File(dialog.scoreResult.standardFilePath)) { standard ->
            if (standard.isNotEmpty()) {
                // Fresh flags: the standard replay ends on its own, nothing waits for it.
                dialog.postStandardStrokesWhenReady(
                    standard, ScoreSaveAction(Ref.BooleanRef(), Ref.BooleanRef(), dialog, emptyList(), standard)
                )
            }
            dialog.loadStandardStrokes { written: List<PenStroke> ->
                dialog.playStrokes(written, dialog.dotDelay, true, null) {}
            }
        }
    }
}
