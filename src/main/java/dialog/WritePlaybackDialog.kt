package dialog

import app.playback.WritePlaybackDialog2
import com.welrora.drameren.model.BookPaper
import com.welrora.drameren.model.PenStroke
import com.welrora.xzwy.room.entity.ScoreResultEntity

/**
 * The name under which the writing screen opens the playback dialog with its four arguments (paper,
 * result, strokes or null, "score error" action): that dialog is [WritePlaybackDialog2].
 */
class WritePlaybackDialog(
    bookPaper: BookPaper?,
    scoreResult: ScoreResultEntity,
    standardStrokes: List<PenStroke>?,
    onCloseCallback: () -> Unit
) : WritePlaybackDialog2(bookPaper, scoreResult, standardStrokes, onCloseCallback)
