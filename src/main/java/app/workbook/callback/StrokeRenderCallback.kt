/*
 * Draws a work record's page once its bitmap arrives: the bitmap is loaded into the stroke view,
 * each score result with a matching paper rect gets a label drawn in that rect with a result
 * color, and then the whole stroke file is loaded onto the page. That file is cached under the
 * last segment of its path and reused only while it is newer than the record's hwTime; otherwise
 * it is deleted and fetched through FileDownloadHelper before loading.
 */
package app.workbook.callback

import com.welrora.drameren.model.PenStroke
import android.graphics.Bitmap
import com.welrora.drameren.model.BookPagerRect
import com.welrora.drameren.ui.view.HandWriteView
import com.welrora.xzwy.mvvm.model.DownloadTask
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordDetailActivity
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookRecordDetailListener
import com.welrora.xzwy.oss.FileDownloadHelper
import app.workbook.RecognitionResultUtils
import app.handwrite.StrokeLoadCallback
import java.io.File

/**
 * Given the page bitmap, draws it, labels each scored rect, then loads the stroke file from cache
 * or downloads it, and draws its strokes on the page.
 */
class StrokeRenderCallback(
    private val activity: WorkbookPageRecordDetailActivity,
    private val bean: WorkRecordDetailBean
) : Function1<Bitmap, Unit> {
    override fun invoke(bitmap: Bitmap) {
        activity.getBinding().apply {

            val screenWidth = contentLayout.width
            val listener = WorkbookRecordDetailListener(activity, bean)
            strokeView.loadBitmap(screenWidth, bitmap, activity.bookPaper, listener)
            strokeView.setStrokeWidth(0.5f)

            val wholeWordDotFilePath = bean.wholeWordDotFilePath
            val scoreResultList = bean.scoreResultList
            val downloadList: MutableList<DownloadTask> = ArrayList()
            // All stroke files share one cache folder, and externalCacheDir is asserted non-null,
            // so this line throws when it is unavailable.
            val dir: File = File(activity.externalCacheDir!!.absolutePath, "work_detail_stroke")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val dirPath: String = dir.absolutePath
            // 取路径最后一段作为本地文件名
            var filepath = wholeWordDotFilePath
            // The backslash is checked first: for a\b/c.dot its index 1 wins, giving b/c.dot, and
            // with no separator the index is -1, which keeps the whole path.
            val subIndex =
                if (filepath.lastIndexOf("\\") >= 0) filepath.lastIndexOf("\\") else filepath.lastIndexOf("/")
            filepath = filepath.subSequence(subIndex + 1, filepath.length).toString()

            val wholeWordDotFile = File(dirPath, filepath)
            var pagerRect: BookPagerRect?
            val rectList = activity.bookPaper.pagerRectList

            // pagerRect is reset for each score result, so one with no matching rectId draws no
            // label instead of reusing the previous match; the first rect with an equal id wins.
            scoreResultList.forEach { item ->
                pagerRect = null
                val iterator = rectList.iterator()
                while (iterator.hasNext()) {
                    val rect = iterator.next()
                    if (item.rectId == rect.rectId) {
                        pagerRect = rect
                        break
                    }
                }
                pagerRect?.let {
                    val labelName =
                        RecognitionResultUtils.getLabelName(
                            activity,
                            item.recognitionResult
                        )
                    val color =
                        RecognitionResultUtils.getLabelColor(item.recognitionResult)
                    strokeView.drawLabel(labelName, color, it.rectF)
                }
            }

            // 本地笔迹文件比作业时间新时直接加载，否则重新下载
            if (wholeWordDotFile.exists() && wholeWordDotFile.lastModified() > activity.pageRecord!!.hwTime.toLong() * 1000) {
                // Reached when the file exists and its lastModified milliseconds exceed hwTime
                // times 1000; pageRecord must be non-null, or the check throws.
                HandWriteView.loadStrokes(
                    strokeView, wholeWordDotFile.absolutePath, activity.bookPaper,
                    @Suppress("UNCHECKED_CAST") (StrokeLoadCallback(RecordListAppendHandler(activity), strokeView) { _: Any? -> } as (ArrayList<PenStroke>) -> Unit)
                )
            } else {
                // A stale file is removed: the downloader would keep an existing file as downloaded.
                wholeWordDotFile.delete()
                // The task pairs the remote path with the local cache path, so the downloaded file
                // lands where the freshness check looks next time.
                val wholeWordDotTask =
                    DownloadTask(wholeWordDotFilePath, wholeWordDotFile.absolutePath)
                downloadList.add(wholeWordDotTask)
                FileDownloadHelper.init(activity)
                // Once downloaded, the strokes are loaded as from a fresh local file.
                val onDownloaded: (String) -> Unit = { path ->
                    @Suppress("UNCHECKED_CAST")
                    HandWriteView.loadStrokes(strokeView, path, activity.bookPaper, StrokeLoadCallback(RecordListAppendHandler(activity), strokeView) { _: Any? -> } as (ArrayList<PenStroke>) -> Unit)
                }
                // Progress reports are ignored, and completion goes to StrokeDownloadCallback,
                // which is given the target file and onDownloaded.
                @Suppress("UNCHECKED_CAST")
                FileDownloadHelper.downloadFiles(
                    downloadList,
                    NoOpDownloadCallback.INSTANCE as (DownloadTask, Float, Boolean) -> Unit,
                    StrokeDownloadCallback(wholeWordDotFile, onDownloaded) as (DownloadTask, Boolean) -> Unit
                )
            }
        }
    }
}
