/*
 * Shows a handwriting score review as a dialog fragment: the total and five part scores, the
 * written comments, and a replay of the strokes on a grid image. initView fills the texts; results
 * lacking the three detail comment lists are handed to PlaybackRunnable and stop there, while full
 * results get one text view per comment and have their standard strokes read from file. Replays go
 * through playStrokes or postStandardStrokesWhenReady, which post to a view, draw dots in a
 * coroutine and report the end on the main thread. The two comment-sound methods highlight one
 * comment, replay the strokes with the commented one recoloured and then pass control to a
 * callback object; resetScoreColors restores the default colours. The grid bitmap is shared by all
 * replays and recycled on dismiss.
 */
package app.playback

import activityresult.PlaybackRunnable
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import app.book.BookRegistry
import app.click.ClickCallback
import click.setDebouncedClickListener
import app.pen.common.AudioPlayerManager
import app.paging.BaseDialogFragment
import app.color.ColorUtils as PenColor
import utils.BitmapUtils
import app.utils.ScreenUtils
import app.workbook.RecognitionResultUtils
import com.welrora.drameren.model.BookPaper
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import com.welrora.xzwy.R
import databinding.ScoreReviewBinding
import com.welrora.xzwy.mvvm.model.ScoreCommentBean
import com.welrora.xzwy.room.entity.ScoreResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

/**
 * 评分详情弹窗：展示各项得分与讲评，并回放书写笔迹
 **/
class WritePlaybackDialog(
    @JvmField val bookPaper: BookPaper, //纸张
    @JvmField val scoreResult: ScoreResultEntity, //评分结果
    private val strokes: ArrayList<PenStroke>, //书写数据
    private val showOverlay: Boolean, //是否显示【有错误】按钮
    private val onErrorClick: () -> Unit //点击【有错误】回调
) : BaseDialogFragment<ScoreReviewBinding>(), ClickCallback {

    /**
     * Paper size copied into every dot that playStrokes replays; both stay 0 unless initView's
     * old-result branch finds the book in BookRegistry.
     */
    var paperWidth = 0f
    var paperHeight = 0f

    /**
     * Grid image for every replay: each user decodes it when it is null, and dismiss recycles it
     * and sets it back to null, so a later replay decodes a fresh one.
     */
    @JvmField var cachedBitmap: Bitmap? = null

    val dotDelay = 15L

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ScoreReviewBinding =
        ScoreReviewBinding::inflate

    /**
     * Both buttons report to onClick, with this dialog as the ClickCallback.
     */
    override fun initData() {
        binding.ivDialogClose.setDebouncedClickListener(this, false)
        binding.tvScoreError.setDebouncedClickListener(this, false)
    }

    /**
     * Releases the shared AudioPlayerManager instance whenever the fragment leaves its host.
     */
    override fun onDetach() {
        super.onDetach()
        AudioPlayerManager.instance.release()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // INVISIBLE rather than GONE keeps the button's space in the layout when it is hidden.
        binding.tvScoreError.visibility = if (showOverlay) View.VISIBLE else View.INVISIBLE
        // The result must carry a parsed recognition bean; a null one throws here.
        val result = scoreResult.recognitionResultBean!!
        val score = result.score
        binding.tvScore.text = RecognitionResultUtils.formatScore(score)
        binding.tvScore.setTextColor(RecognitionResultUtils.scoreColor(score))
        // The flower shows from 85 up: a score of 85 shows it, and 84 hides it.
        binding.ivFlower.visibility = if (score >= 85) View.VISIBLE else View.GONE
        // 各维度得分
        binding.tvScore1.text = String.format(getString(R.string.n_score), result.strokeCountScore.toString()) //笔画
        binding.tvScore2.text = String.format(getString(R.string.n_score), result.strokeOrderScore.toString()) //笔顺
        binding.tvScore3.text = String.format(getString(R.string.n_score), result.strokeLengthScore.toString())//长短
        binding.tvScore4.text = String.format(getString(R.string.n_score), result.spacingStructureScore.toString()) //间距结构
        binding.tvScore5.text = String.format(getString(R.string.n_score), result.z101structionScore.toString()) //结构
        // Clearing only the underline bit leaves the other paint flags as they were; with the view
        // disabled, the structure comment reads as plain text.
        binding.tvScoreType5.paintFlags = binding.tvScoreType5.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
        binding.tvScoreType5.isEnabled = false
        // 兼容旧数据：旧数据没有这些字段
        if (result.z109strokeLength == null
            || result.z110spacingStructure == null
            || result.z111struction == null
        ) {
            // Any failure in this branch, such as requireContext on a detached fragment or a null
            // decode, is swallowed, and then no replay is queued.
            try {
                // With no matching book, the paper size stays 0 for later replays.
                val book = BookRegistry.Companion.instance.findBookById(scoreResult.bookId)
                if (book != null) {
                    paperWidth = book.width
                    paperHeight = book.height
                }
                val drawResId = R.drawable.ic_tianzige_red
                // The same drawable is decoded twice, so PlaybackRunnable receives two separate
                // bitmaps.
                val bitmap0 = BitmapUtils.decodeResource(requireContext(), drawResId)!!
                val bitmap = BitmapUtils.decodeResource(requireContext(), drawResId)!!
                // The runnable runs on the main thread 200 ms after posting, through the stroke
                // view's queue.
                binding.writeStrokeView.postDelayed(
                    PlaybackRunnable(
                        binding,
                        bitmap0,
                        this,
                        bitmap,
                        2
                    ), 200
                )
            } catch (_: Exception) {

            }
            // Old results end here, so the comment lists, the cached grid and the standard-stroke
            // file are left untouched.
            return
        }
        // Entries 1 and 2 are read next, so the built list must hold at least three comments.
        val scoreComments = RecognitionResultUtils.buildComments(requireContext(), result)
        binding.tvScoreType1.text = scoreComments[1].commentText
        binding.tvScoreType2.text = scoreComments[2].commentText
        //评论_颜色
        val commentColor = ContextCompat.getColor(requireContext(), R.color.color3E342A)
        //评论_文本大小
        val commentTextSize = ScreenUtils.scaleToScreen(11f)
        // 分步骤显示
        binding.tvScoreType3.visibility = View.GONE
        // Child i of this layout stands for z109strokeLength[i]; playZ109Sound and
        // resetScoreColors look views up by that index, and removeAllViews keeps a repeated
        // initView from adding a second set.
        val layoutScoreType3 = binding.layoutScoreType3
        layoutScoreType3.removeAllViews()
        result.z109strokeLength!!.forEach {
            val textView = AppCompatTextView(requireContext())
            textView.setTextColor(commentColor)
            textView.textSize = commentTextSize
            textView.text = it.comment
            layoutScoreType3.addView(textView)
        }
        binding.tvScoreType4.visibility = View.GONE
        // The same one-view-per-entry rule holds for z110spacingStructure, and playZ110Sound
        // relies on it.
        val layoutScoreType4 = binding.layoutScoreType4
        layoutScoreType4.removeAllViews()
        result.z110spacingStructure!!.forEach {
            val textView = AppCompatTextView(requireContext())
            textView.setTextColor(commentColor)
            textView.textSize = commentTextSize
            textView.text = it.comment
            layoutScoreType4.addView(textView)
        }
        // The old-data check above returns whenever any of the three details is null, so the
        // non-null assertions in this part cannot fail.
        val z111struction = result.z111struction!!
        binding.tvScoreType5.text = z111struction.comment
        //缓存Bitmap
        if (cachedBitmap == null) {
            val drawResId = R.drawable.ic_tianzige_red
            cachedBitmap = BitmapUtils.decodeResource(requireContext(), drawResId)!!
        }
        //从文件获得标准笔顺点阵数据
        readStrokesFromFile(
            File(scoreResult.standardFilePath),
            StandardCommentCallback(this, scoreComments)
        )
    }

    /**
     * super.dismiss runs first; the bitmap is then recycled and nulled, so a queued replay finds
     * null: postStandardStrokesWhenReady's runnable stops, and playStrokes draws without the grid.
     */
    override fun dismiss() {
        super.dismiss()
        cachedBitmap?.recycle()
        cachedBitmap = null
    }

    /**
     * Queues a replay of the standard strokes on the standard view's message queue; callback is
     * the completion step handed to the coroutine body, and failures before posting, such as
     * requireContext on a detached fragment, are swallowed.
     */
    fun postStandardStrokesWhenReady(
        list: List<PenStroke>,
        callback: ScoreSaveAction
    ) {
        try {
            if (cachedBitmap == null) {
                val drawResId = R.drawable.ic_tianzige_red
                cachedBitmap = BitmapUtils.decodeResource(requireContext(), drawResId)!!
            }
            //视图就绪后执行
            binding.standardStrokeView.post(
                // DeferredStrokeTask's dialog branch: the standard view takes the grid and the scale of the first
                // stroke's cell, then the strokes are replayed 30 ms a dot; an empty list completes at once.
                Runnable {
                    if (list.isEmpty()) {
                        callback.invoke()
                        return@Runnable
                    }
                    val first = list[0]
                    // If dismiss has cleared the bitmap before this runs, the runnable ends here
                    // and callback is not invoked.
                    val bitmap = cachedBitmap ?: return@Runnable
                    // The grid and scale go to handWriteView, sized by the first stroke's start
                    // and end box.
                    binding.handWriteView.loadScaledBitmap(bitmap, bookPaper, RectF(first.startX, first.startY, first.endX, first.endY))
                    binding.handWriteView.setStrokeWidth(0.5f)
                    // Each call makes its own Default-dispatcher scope, not bound to the dialog,
                    // and passes it to StandardDotsCoroutine together with the callback.
                    val scope = CoroutineScope(Dispatchers.Default)
                    scope.launch { StandardDotsCoroutine(list, this@WritePlaybackDialog, 30L, scope, callback, null).invoke(this) }
                }
            )
        } catch (_: Exception) {

        }
    }

    /**
     * 加载书写笔迹（有文件时从文件读取）
     * @param callback 读取完成后的回调
     */
    fun loadStandardStrokes(callback: (List<PenStroke>) -> Unit) {
        try {
            // With no rect file, the in-memory strokes are returned directly; if there are none
            // either, the empty path below names no existing file, so readStrokesFromFile calls
            // back at once with an empty list.
            if (scoreResult.rectFilePath.isEmpty()) {
                //旧数据
                if (strokes.isNotEmpty()) {
                    callback.invoke(strokes)
                    return
                }
            }
            readStrokesFromFile(File(scoreResult.rectFilePath), callback)
        } catch (_: Exception) {

        }
    }

    fun postScoreColors(
        scoreComments: List<ScoreCommentBean>,
        recognitionStrokes: List<PenStroke>, //书写的笔画
    ) {
        // Without a context the call does nothing, returning before requireContext could throw.
        context ?: return
        //颜色
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorFE8110)
        val commentColor = ContextCompat.getColor(requireContext(), R.color.color3E342A)
        // CommentAudioRunnable gets both colours, the comments and the written strokes, and runs
        // later on the main thread from the scroll view's queue.
        binding.scrollView.post(
            CommentAudioRunnable(
                colorPrimary,
                commentColor,
                this,
                scoreComments, //各环节评论
                recognitionStrokes //书写的笔画
            )
        )
    }

    /**
     * 播放【笔画长短】讲评的提示音并高亮对应文字
     *  @param index 数组索引
     */
    fun playZ109Sound(
        index: Int, //数组索引
        recognitionStrokes: List<PenStroke>, //书写的笔画
        audioCallback: () -> Unit //结束回调
    ) {
        val dto = scoreResult.recognitionResultBean!!
        val z109StrokeLength = dto.z109strokeLength!!
        // An empty stroke-length list hands straight back to audioCallback, so a sequence built on
        // these calls keeps moving.
        if (z109StrokeLength.isEmpty()) {
            audioCallback.invoke()
            return
        }
        //颜色
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorFE8110)
        val color3E342A = ContextCompat.getColor(requireContext(), R.color.color3E342A)
        // index is not range-checked; it must be below the list size, and the same index picks the
        // matching text view.
        val z109StrokeLengthBean = z109StrokeLength[index]
        //音频
        val audioUrl = z109StrokeLengthBean.sound
        // Without a sound, the comment is neither highlighted nor replayed.
        if (audioUrl.isEmpty()) {
            //没有音频时直接回调
            audioCallback.invoke()
            return
        }
        // Relies on initView having added one view per entry, in list order.
        val textView = binding.layoutScoreType3[index] as AppCompatTextView
        // The view is scrolled into sight and coloured before the replay; the replay then runs
        // with no delay between dots, paints only the stroke at the bean's index in colour 7, and
        // ScoreTypeLoadAction takes over once it ends.
        scrollToView(binding.scrollView, binding.layoutScoreType3)
        //音频播放前，立即给视图设置颜色
        textView.setTextColor(colorPrimary)
        //播放
        playStrokes(
            recognitionStrokes,
            0L,
            false,
            listOf(z109StrokeLengthBean.index),
            ScoreTypeLoadAction( //音频结束回调
                audioUrl,
                textView,
                color3E342A,
                index,
                z109StrokeLength,
                audioCallback,
                this,
                recognitionStrokes //书写的笔画
            )
        )
    }

    /**
     * 播放【间距结构】讲评的提示音并高亮对应文字
     * @param index 数组索引
     * @param recognitionStrokes 书写的笔画
     */
    fun playZ110Sound(
        index: Int,
        recognitionStrokes: List<PenStroke>, //书写的笔画
        audioCallback: () -> Unit
    ) {
        // Follows the same steps as playZ109Sound, over the spacing-structure list and
        // layoutScoreType4, and finishes through ScoreTypeLoader instead of ScoreTypeLoadAction.
        val dto = scoreResult.recognitionResultBean!!
        val z110SpacingStructure = dto.z110spacingStructure!!
        if (z110SpacingStructure.isEmpty()) {
            audioCallback.invoke()
            return
        }
        //颜色
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorFE8110)
        val color3E342A = ContextCompat.getColor(requireContext(), R.color.color3E342A)
        // As above, index must be within the list size.
        val z110SpacingStructureBean = z110SpacingStructure[index]
        //音频
        val audioUrl = z110SpacingStructureBean.sound
        if (audioUrl.isEmpty()) {
            //没有音频时直接回调
            audioCallback.invoke()
            return
        }
        val textView = binding.layoutScoreType4[index] as AppCompatTextView
        //音频播放前，立即给视图设置颜色
        scrollToView(binding.scrollView, binding.layoutScoreType4)
        textView.setTextColor(colorPrimary)
        playStrokes(
            recognitionStrokes,
            0L,
            false,
            listOf(z110SpacingStructureBean.index),
            ScoreTypeLoader( //音频结束回调
                audioUrl,
                textView,
                color3E342A,
                index,
                z110SpacingStructure,
                audioCallback,
                this,
                recognitionStrokes //书写的笔画
            )
        )
    }

    /**
     * 重置各讲评文字颜色，并高亮指定文字
     */
    fun resetScoreColors(textView: AppCompatTextView) {
        //重置Z109
        val dto = scoreResult.recognitionResultBean!!
        // Only entries whose stroke index is 0 or more are reset; an entry with a negative index
        // keeps whatever colour its view has.
        dto.z109strokeLength!!.forEachIndexed { currentIndex, item ->
            if (item.index >= 0) {
                val currentTextView = binding.layoutScoreType3[currentIndex] as AppCompatTextView
                currentTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color3E342A))
            }
        }
        //重置Z110
        dto.z110spacingStructure!!.forEachIndexed { currentIndex, item ->
            if (item.index >= 0) {
                val currentTextView = binding.layoutScoreType4[currentIndex] as AppCompatTextView
                currentTextView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color3E342A))
            }
        }
        //重置Z111
        if (dto.z111struction!!.indexes.isNotEmpty()) {
            val color3E342A = ContextCompat.getColor(requireContext(), R.color.color3E342A)
            binding.tvScoreType5.setTextColor(color3E342A)
        }
        //变色
        val colorPrimary = ContextCompat.getColor(requireContext(), R.color.colorFE8110)
        // The chosen view is coloured last, so it ends up highlighted even if it was just reset
        // above.
        textView.setTextColor(colorPrimary)
    }

    /**
     * 在书写视图上逐点回放笔画
     * @param delayMillis 每个点之间的间隔
     * @param useStrokeColor 是否按笔画自身颜色绘制
     * @param indexes 需要换色提示的笔画索引
     * @param callback 最后一笔回放完成后的回调
     */
    fun playStrokes(
        list: List<PenStroke>,
        delayMillis: Long,
        useStrokeColor: Boolean,
        indexes: List<Int>?,
        callback: () -> Any?
    ) {
        // If anything fails before posting, the failure is swallowed and callback never runs.
        try {
            if (cachedBitmap == null) {
                val drawResId = R.drawable.ic_tianzige_red
                cachedBitmap = BitmapUtils.decodeResource(requireContext(), drawResId)!!
            }
            // The setup runs from the write view's queue on the main thread; the dots themselves
            // are drawn from the IO coroutine below.
            binding.writeStrokeView.post {
                // An empty list completes at once so the caller's sequence keeps moving.
                if (list.isEmpty()) {
                    callback.invoke()
                    return@post
                }
                // The view gets its grid and scale from the first stroke's cell before any dot is drawn.
                if (list.isNotEmpty() && cachedBitmap != null) {
                    // A grid cleared by dismiss is skipped here, but the dots are still drawn.
                    binding.writeStrokeView.loadScaledBitmap(cachedBitmap!!, bookPaper, RectF(list[0].startX, list[0].startY, list[0].endX, list[0].endY))
                }
                // Each call gets a fresh scope, and earlier replays are not cancelled, so two
                // calls can draw into the same view at once.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    try {
                        for (strokeIndex in list.indices) {
                            val stroke = list[strokeIndex]
                            //先恢复默认笔色
                            binding.writeStrokeView.setPenColor(PenColor.values()[0])
                            // useStrokeColor wins over indexes: the stroke's own colour is matched
                            // among the PenColor values, falling back to the first when none
                            // matches.
                            if (useStrokeColor) {
                                val strokeColor = stroke.color
                                binding.writeStrokeView.setPenColor(
                                    PenColor.values().firstOrNull { it.color == strokeColor }
                                        ?: PenColor.values()[0]
                                )
                            } else if (indexes != null && indexes.contains(strokeIndex)) {
                                // For example, indexes [2] draws the third stroke in colour 7 and
                                // the others in colour 0.
                                binding.writeStrokeView.setPenColor(PenColor.values()[7])
                            }
                            val dotCount = stroke.list.size
                            for (dotIndex in 0 until dotCount) {
                                val dot = stroke.list[dotIndex]
                                val unit = DotUnit()
                                unit.pageId = scoreResult.pageId
                                unit.bookId = scoreResult.bookId
                                unit.actionType = stroke.action
                                unit.timestamp = stroke.time
                                // Dots are placed relative to the stroke's start corner: a dot at
                                // x 105 in a stroke starting at x 100 is drawn at 5.
                                unit.x = dot.x - stroke.startX
                                unit.y = dot.y - stroke.startY
                                unit.force = dot.f
                                unit.paperWidth = paperWidth
                                unit.paperHeight = paperHeight
                                unit.lineWidth = dot.lineWidth
                                unit.penType = stroke.penType
                                // In a one-dot stroke, index 0 matches the first branch, so that
                                // stroke gets only PEN_DOWN and never PEN_UP; a two-dot stroke
                                // gets down, then up.
                                unit.type = if (dotIndex == 0) {
                                    DotUnit.DotType.PEN_DOWN
                                } else if (dotIndex == stroke.list.size - 1) {
                                    DotUnit.DotType.PEN_UP
                                } else {
                                    DotUnit.DotType.PEN_MOVE
                                }
                                binding.writeStrokeView.drawDot(unit)
                                // A delay of 0 returns at once, so the comment replays draw
                                // without pauses.
                                delay(delayMillis)
                            }
                            //最后一笔结束后回调并结束回放
                            if (strokeIndex == list.size - 1) {
                                // A last stroke with no dots still reaches this point, so callback
                                // runs for any non-empty list unless an exception ends the loop
                                // first; the catch swallows it, and then callback does not run.
                                MainScope().launch {
                                    callback.invoke()
                                }
                                scope.cancel()
                            }
                        }
                    } catch (_: Exception) {

                    }
                }
            }
        } catch (_: Exception) {

        }
    }

    /**
     * 从文件逐行读取笔画数据，读取完成后在主线程回调
     */
    fun readStrokesFromFile(file: File, callback: (List<PenStroke>) -> Unit) {
        val strokeList = ArrayList<PenStroke>()
        // A missing file answers synchronously, on the caller's thread, with the empty list;
        // otherwise the callback comes later on the main thread.
        if (!file.exists()) {
            callback.invoke(strokeList)
            return
        }
        val job = Job()
        // Each line is parsed as one JSON stroke, and lines that give null are skipped; useLines
        // closes the file when reading ends.
        CoroutineScope(job).launch(Dispatchers.IO) {
            file.useLines { lines ->
                lines.forEach { line ->
                    val stroke = PenStroke.fromJson(line)
                    if (stroke != null) {
                        strokeList.add(stroke)
                    }
                }
            }
            // The main-thread child calls back first and then cancels the job, ending this
            // one-shot scope.
            launch(Dispatchers.Main) {
                callback.invoke(strokeList)
                job.cancel()
            }
        }
    }

    /**
     * 视图未完全可见时，滚动到该视图
     */
    fun scrollToView(scrollView: NestedScrollView, view: View) {
        // getLocalVisibleRect overwrites the rect with the part of the view now visible, in the
        // view's own coordinates, so the hit rect read first is not what gets compared.
        val rect = Rect()
        scrollView.getHitRect(rect)
        if (view.getLocalVisibleRect(rect)) {
            // This scrolls when the view is cut off at the bottom: for a view 300 px high showing
            // only its top 120 px, bottom is 120, which is below 300, so the scroll moves to the
            // view's y offset.
            if (rect.bottom < view.height) {
                scrollView.scrollTo(0, view.y.toInt())
            }
        } else {
            // A view with no visible part is scrolled to as well.
            scrollView.scrollTo(0, view.y.toInt())
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ivDialogClose -> dismiss()
            // The error callback runs before dismiss, while the dialog is still attached.
            R.id.tvScoreError -> {
                onErrorClick.invoke()
                dismiss()
            }
        }
    }

    companion object {
        const val START_INDEX = 0
        const val ZERO_VALUE = 0
        const val SCROLL_MODE = 0
        const val TYPE = 0

        // The static forms in which the Java steps of the review call the dialog.
        @JvmStatic
        fun resetScoreColors(dialog: WritePlaybackDialog, textView: AppCompatTextView) = dialog.resetScoreColors(textView)

        @JvmStatic
        fun playZ109Sound(index: Int, dialog: WritePlaybackDialog, strokes: List<PenStroke>, callback: () -> Unit) =
            dialog.playZ109Sound(index, strokes, callback)

        @JvmStatic
        fun playZ110Sound(index: Int, dialog: WritePlaybackDialog, strokes: List<PenStroke>, callback: () -> Unit) =
            dialog.playZ110Sound(index, strokes, callback)

        @JvmStatic
        fun postScoreColors(dialog: WritePlaybackDialog, comments: List<ScoreCommentBean>, strokes: List<PenStroke>) =
            dialog.postScoreColors(comments, strokes)

        @JvmStatic
        fun loadStandardStrokes(dialog: WritePlaybackDialog, callback: (List<PenStroke>) -> Unit) =
            dialog.loadStandardStrokes(callback)

        /**
         * The Java-facing name postStrokesWhenReady forwards to postStandardStrokesWhenReady.
         */
        @JvmStatic
        fun postStrokesWhenReady(dialog: WritePlaybackDialog, list: List<PenStroke>, callback: ScoreSaveAction) =
            dialog.postStandardStrokesWhenReady(list, callback)
    }
}
