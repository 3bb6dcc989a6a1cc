/*
 * Writes the pen strokes to a timestamped text file in the dictation directory and, when a bitmap
 * is given, saves it as a PNG with the same timestamp. It then passes the strokes file path to
 * WordScore.regonizeChinese together with a WordAppendAction built from the LiveData, the strokes
 * file and the path list. Right before recognition starts, the path list holds one entry: the PNG
 * path, or an empty string when there is no bitmap. The class is also a suspend block over a
 * CoroutineScope, so launching it runs execute.
 */
package dictation3

import android.graphics.Bitmap
import androidx.activity.Utils
import kotlin.io.writeText
import androidx.lifecycle.MutableLiveData
import app.workbook.StandardFileUtils
import com.welrora.drameren.model.PenStroke
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ry.write.score.WordScore
import java.io.File
import java.io.FileOutputStream

class RecognizeChineseJob(private val strokes: List<PenStroke>, private val bitmap: Bitmap?, resultLiveData: MutableLiveData<List<String>>) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    private val resultLiveData = resultLiveData

    suspend fun execute() {
        val paths = mutableListOf<String>()
        // One timestamp names both files, so a job's N.txt and N.png share the same N.
        val now = System.currentTimeMillis()

        // Utils.c must be set before the job runs, otherwise execute throws a RuntimeException
        // before any file is written.
        val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
        val strokesFile = File(
            File(StandardFileUtils.getDictationDir(context), "$now.txt").absolutePath
        )

        val sb = StringBuilder()
        // Each stroke's toString becomes one line, and an empty stroke list writes an empty file;
        // this write runs on the caller's dispatcher, not IO.
        strokes.forEach { sb.append("${it.toString()}\n") }
        strokesFile.writeText(sb.toString())

        bitmap?.let {
            val pngContext = Utils.c ?: throw RuntimeException("请先调用Utils.init")
            val pngPath = File(StandardFileUtils.getDictationDir(pngContext), "$now.png").absolutePath
            val width = it.width
            val height = it.height
            val pixels = IntArray(width * height)
            it.getPixels(pixels, 0, width, 0, 0, width, height)
            val pngFile = File(pngPath)
            // Any stale PNG with this name is removed before the new one is written.
            if (pngFile.exists()) {
                pngFile.delete()
            }

            // Use coroutine with IO dispatcher
            withContext(Dispatchers.IO) {
                val outputStream = FileOutputStream(pngFile)
                it.compress(Bitmap.CompressFormat.PNG, 0, outputStream)
                outputStream.close()
                // The path is added only after compress returns and the stream is closed, and
                // recognition is then started from inside the IO context.
                paths.add(pngPath )

                val ws = WordScore()
                ws.regonizeChinese(
                    strokesFile.absolutePath,
                    WordAppendAction(resultLiveData, strokesFile, paths)
                )
            }

        } ?:run {
            // The empty string keeps the list at one entry, so the same WordAppendAction call
            // works with or without a bitmap.
            paths.add("")
            val ws = WordScore()
            ws.regonizeChinese(
                strokesFile.absolutePath,
                WordAppendAction(resultLiveData, strokesFile, paths)
            )
        }
    }

    /** The form the screens launch (Java, as a suspend block with its continuation argument). */
    constructor(strokes: List<PenStroke>, bitmap: Bitmap?, resultLiveData: MutableLiveData<List<String>>, continuation: kotlin.coroutines.Continuation<*>?) : this(strokes, bitmap, resultLiveData)

    /** Runs execute when launched as a block. */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = execute()
}
