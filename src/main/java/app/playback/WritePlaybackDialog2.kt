/*
 * Shows a handwriting score dialog. It fills the score numbers and per-item comments from
 * scoreResult.recognitionResultBean and replays pen strokes dot by dot on stroke views. initView
 * fills the scores and calls showResult, which builds one comment row per strokeLength and
 * spacingStructure entry and reads the standard stroke file into StandardStrokeHandler. The
 * companion helpers then recolor rows, redraw strokes with one stroke highlighted and hand off to
 * audio actions. The two playback flags block the replay button, needsRedraw makes prepareStrokes
 * reload recorded strokes instead of posting the next comment step, and any draw path decodes
 * gridBitmap lazily while dismiss recycles it.
 */
package app.playback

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
import androidx.fragment.app.viewModels
import app.pen.common.AudioPlayerManager
import app.paging.BaseDialogFragment
import app.book.BookRegistry
import app.click.ClickCallback
import app.click.ClickListeners
import app.color.ColorUtils as PenColor
import app.workbook.RecognitionResultUtils
import app.utils.FileUtils
import app.utils.ScreenUtils
import app.utils.decodeResource
import app.workbook2.WriteInfoViewModel
import com.welrora.drameren.model.BookPaper
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenDot
import com.welrora.drameren.model.PenStroke
import com.welrora.xzwy.R
import databinding.DialogWritePlaybackBinding
import com.welrora.xzwy.mvvm.model.ScoreCommentBean
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean
import com.welrora.xzwy.mvvm.workbook.activity.VideoPlayActivity
import com.welrora.xzwy.room.entity.ScoreResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.io.File

open class WritePlaybackDialog2(
    @JvmField val bookPaper: BookPaper?,
    @JvmField val scoreResult: ScoreResultEntity,
    private val standardStrokes: List<PenStroke>?,
    private val onCloseCallback: () -> Unit
) : BaseDialogFragment<DialogWritePlaybackBinding>(), ClickCallback {
    //书写纸的宽和高
    @JvmField
    var paperWidth: Float = 0f
    /**
     * Both paper dimensions are copied into every DotUnit that drawStrokesAnimated sends to the
     * view. Within this class they are assigned only in showResult's missing-data branch, so
     * otherwise they keep whatever value callers set, starting at 0f.
     */
    @JvmField
    var paperHeight: Float = 0f

    /**
     * Within this class this path is only ever cleared, in dismiss and onDetach.
     */
    @JvmField
    var cachedPath: String? = null
    //需要重新绘制
    @JvmField
    var needsRedraw: Boolean = false

    /**
     * Shared by showResult, drawStrokesAnimated and drawStrokes, and each decodes it only when
     * null. dismiss recycles it and sets it back to null, so a later draw decodes a fresh copy
     * instead of using a recycled bitmap.
     */
    @JvmField var gridBitmap: Bitmap? = null

    //播放完成
    @JvmField
    var isPlaybackFinished: Boolean = true
    //标记是否正在播放
    @JvmField
    var isPlaybackRunning: Boolean = true


    @JvmField val delayMillis: Long = 15
    private val viewModel: WriteInfoViewModel by viewModels()
    /**
     * Stays empty until the write-info request succeeds with data. While it is empty, the video
     * button only shows a no-video tip.
     */
    var videoUrl: String = ""
    var videoName: String = ""

    /**
     * The request key is the file name of the standard stroke file. A failed response or null data
     * leaves videoUrl unchanged.
     */
    override fun initListener() {
        videoName = FileUtils.getFileName(scoreResult.standardFilePath)
        viewModel.getWriteInfo(videoName).observe(this) { response ->
            if (response.isSuccess()) {
                val videoBean = response.data
                if (videoBean != null) {
                    videoUrl = videoBean.videoUrl

                }
            }
        }
    }

    /**
     * All four views route to onClick, which tells them apart by view id.
     */
    override fun initData() {
        ClickListeners.setDebouncedClickListener(
            binding.ivDialogClose,
            this@WritePlaybackDialog2,
            false
        )
        ClickListeners.setDebouncedClickListener(
            binding.tvScoreError,
            this@WritePlaybackDialog2,
            false
        )
        ClickListeners.setDebouncedClickListener(
            binding.btnPlaybackAgain,
            this@WritePlaybackDialog2,
            false
        )
        ClickListeners.setDebouncedClickListener(
            binding.ivPayVideo,
            this@WritePlaybackDialog2,
            false
        )
    }


    /**
     * The recognition bean is dereferenced with !!, so a score result without one throws here
     * before any view is filled.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        val recognitionResultBean: ScoreSdkResultBean =
            scoreResult.recognitionResultBean!!

        binding!!.apply {
            tvScore.setText(RecognitionResultUtils.getScoreText(recognitionResultBean.score))
            tvScore.setTextColor(RecognitionResultUtils.getScoreColor(recognitionResultBean.score))
            // The flower shows only at 85 or above, so a score of 84 hides it and 85 shows it.
            ivFlower.setVisibility(if (recognitionResultBean.score >= 85) View.VISIBLE else View.GONE)

            tvScore1.setText(recognitionResultBean.strokeCountScore.toString())
            tvScore2.setText(recognitionResultBean.strokeOrderScore.toString())
            tvScore3.setText(recognitionResultBean.strokeLengthScore.toString())
            tvScore4.setText(recognitionResultBean.spacingStructureScore.toString())
            tvScore5.setText(recognitionResultBean.z101structionScore.toString())

            showResult()
        }
    }

    /**
     * 显示播放结果
     */
    fun showResult() {
        // 初始化样式
        binding.tvScoreType5.setPaintFlags(binding.tvScoreType5.getPaintFlags() and Paint.UNDERLINE_TEXT_FLAG.inv())
        // This item is reset to plain, disabled text on every call, including replays, before its
        // comment is set again.
        binding.tvScoreType5.setEnabled(false)

        val recognitionResultBean: ScoreSdkResultBean =
            scoreResult.recognitionResultBean!!
        // 检查数据是否存在
        if (recognitionResultBean.z109strokeLength == null ||
            recognitionResultBean.z110spacingStructure == null ||
            recognitionResultBean.z111struction == null
        ) {
            // If any of the three comment lists is missing, the dialog closes itself instead of
            // playing back. Any exception thrown while scheduling this is swallowed.
            binding.apply {
                try {
                    // The dismiss runs 200 ms later and is then posted once more, so the current
                    // layout and click handling finish first.
                    writeStrokeView.postDelayed({
                        writeStrokeView.post {
                            dismiss()
                        }
                    }, 200)
                    // If the registry has no book with this id, the paper size stays unchanged.
                    BookRegistry.Companion.instance.findBookById(scoreResult.bookId)?.let { book ->
                        paperWidth = book.width
                        paperHeight = book.height
                    }
                } catch (_: java.lang.Exception) {
                }
            }
        } else {
            // 标记开始播放
            isPlaybackFinished = true
            // Both flags start as true, and onClick refuses a replay while either is true. Within
            // this class only the video button clears them.
            isPlaybackRunning = true
            // Only entries 1 and 2 of the returned list are read here, and each is cast to
            // ScoreCommentBean. The list must therefore hold at least three items, and the full
            // list is passed on to StandardStrokeHandler.
            val spaList =
                RecognitionResultUtils.getScoreComments(requireContext(), recognitionResultBean)
            //初始化评分
            val scoreCommentBean2: ScoreCommentBean = spaList[1] as ScoreCommentBean
            binding.tvScoreType1.setText(scoreCommentBean2.commentText)

            val scoreCommentBean3: ScoreCommentBean = spaList[2] as ScoreCommentBean
            binding.tvScoreType2.setText(scoreCommentBean3.commentText)

            val spTextColor = ContextCompat.getColor(requireContext(), R.color.colorTextDialog)
            val textSize = ScreenUtils.dpToPx(10f).toFloat()
            // 1. 初始化第三项 (strokeLengthScore -> layoutScoreType3)
            binding.tvScoreType3.setVisibility(View.GONE)
            // The rows are rebuilt in list order, so child i of the layout always matches entry i
            // of z109strokeLength. resetScoreColors and fillSoundScoreType3 depend on this when
            // they look up layoutScoreType3[i].
            binding.layoutScoreType3.removeAllViews()
            for (info in recognitionResultBean.z109strokeLength!!) {
                val tv = AppCompatTextView(requireContext())
                tv.setTextColor(spTextColor)
                tv.textSize = textSize
                tv.text = info.comment
                binding.layoutScoreType3.addView(tv)
            }
            // 2. 初始化第四项 (spacingStructureScore -> layoutScoreType4)
            binding.tvScoreType4.setVisibility(View.GONE)
            // The same rule holds here: child i matches entry i of z110spacingStructure, which
            // resetScoreColors and fillSoundScoreType4 rely on.
            binding.layoutScoreType4.removeAllViews()
            for (info in recognitionResultBean.z110spacingStructure!!) {
                val tv = AppCompatTextView(requireContext())
                tv.setTextColor(spTextColor)
                tv.textSize = textSize
                tv.text = info.comment
                binding.layoutScoreType4.addView(tv)
            }

            // 3. 初始化第五项（结构评语）将结构评语显示在TextView中
            val structionScoreInfoBean: ScoreSdkResultBean.StructionInfoBean =
                recognitionResultBean.z111struction!!
            binding.tvScoreType5.setText(structionScoreInfoBean.comment)


            if (gridBitmap == null) {
                // The decode result is forced with !!, so a failed decode throws rather than
                // leaving gridBitmap null.
                gridBitmap = decodeResource(requireContext(), R.drawable.ic_tianzige_transparent)!!
            }

            // Playback continues asynchronously: the strokes reach StandardStrokeHandler on the
            // main thread once the file has been read, or at once as an empty list if the file is
            // missing.
            readStrokesFromFile(File(scoreResult.standardFilePath), StandardStrokeHandler(this, spaList))
        }
        // This is reached on both branches, so any pending redraw request is dropped whenever
        // results are shown again.
        needsRedraw  = false
    }


    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogWritePlaybackBinding {
        return DialogWritePlaybackBinding::inflate
    }

    override fun onClick(v: View) {
        val viewId: Int = v.id
        when (viewId) {
            R.id.ivDialogClose -> dismiss()
            // The close callback runs before dismiss, while the dialog is still attached.
            R.id.tvScoreError -> {
                onCloseCallback.invoke()

                dismiss()
            }

            // A replay is allowed only after both playback flags have been cleared. While either
            // is still true, a "playing" toast is shown instead.
            R.id.btnPlaybackAgain -> {
                // 重播并重新绘制
                if (isPlaybackFinished || isPlaybackRunning) {
                    androidx.activity.ToastUtil.showToast(R.string.write_write_playback_playing)
                } else {
                    showResult()
                }
            }

            // With no video URL loaded yet, only the tip is shown and the playback state stays
            // untouched.
            R.id.ivPayVideo -> if (!videoUrl.isEmpty()) {
                // Both branches open the same video page. The playing branch first sets
                // needsRedraw, stops the audio and clears both flags, so a later prepareStrokes
                // call reloads the recorded strokes instead of posting the next comment step.
                if (isPlaybackFinished || isPlaybackRunning) {
                    // 正在播放中，立即停止并进入视频页面
                    needsRedraw = true
                    AudioPlayerManager.instance.stop()
                    // 将标志设为false以退出循环
                    isPlaybackRunning = false
                    isPlaybackFinished = false
                    VideoPlayActivity.start(requireContext(), videoUrl, null, videoName, true)
                } else {
                    VideoPlayActivity.start(requireContext(), videoUrl, null, videoName, true)
                }
            } else {
                androidx.activity.ToastUtil.showToast(R.string.write_no_video_tip)
            }
        }
    }


    /**
     * 带动画的绘制笔画
     *
     * @param delay        每个点之间的间隔毫秒
     * @param animate      true: 按笔画原色绘制, false: 只高亮指定笔画
     * @param completeTask 绘制完成后执行的任务
     */
    fun drawStrokesAnimated(
        strokes: List<PenStroke>,
        delay: Long,
        animate: Boolean,
        targetIndicesToHighlight: List<Int>?,
        completeTask: () -> Any?
    ) {
        // The whole drawing runs inside a post on writeStrokeView, so it starts after any pending
        // layout. Each dot then goes to drawDot in order inside a main-thread coroutine, and
        // completeTask runs once at the end, including when the list is empty. Any exception,
        // including a missing binding, is swallowed and completeTask is then skipped.
        try {
            if (gridBitmap == null) {
                gridBitmap = decodeResource(requireContext(), R.drawable.ic_tianzige_transparent)!!
            }
            binding.writeStrokeView.post {
                // The view gets its grid and scale from the first stroke's cell before any dot is drawn.
                if (strokes.isNotEmpty() && gridBitmap != null) {
                    // The first stroke's bounding box sets the grid cell and scale for the whole
                    // playback.
                    binding.writeStrokeView.loadScaledBitmap(gridBitmap!!, bookPaper, RectF(strokes[0].startX, strokes[0].startY, strokes[0].endX, strokes[0].endY))
                }
                // A new scope is made per call and cancelled after the last stroke, so an earlier
                // animation is not stopped by a new one.
                val scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    try {
                        val size = strokes.size
                        // If strokes is empty, the loop body never runs, so completeTask is
                        // invoked here to signal the end.
                        if (size == 0) {
                            completeTask.invoke()
                        }
                        for (strokeIndex in 0 until size) {
                            val stroke = strokes[strokeIndex]
                            val penColors = PenColor.values()
                            // The pen is reset to the first color for every stroke. In highlight
                            // mode this means only strokes whose index is in
                            // targetIndicesToHighlight get entry 7, and every other stroke is
                            // drawn in entry 0.
                            binding.writeStrokeView.setPenColor(penColors[0])
                            if (animate) {
                                // 按笔画颜色选择画笔，找不到时使用第一种
                                val penColor = penColors.firstOrNull { stroke.color == it.color } ?: penColors[0]
                                binding.writeStrokeView.setPenColor(penColor)
                            } else if (targetIndicesToHighlight != null && targetIndicesToHighlight.contains(strokeIndex)) {
                                // 高亮需要提示的笔画
                                binding.writeStrokeView.setPenColor(penColors[7])
                            }
                            val dotCount = stroke.list.size
                            for (dotIndex in 0 until dotCount) {
                                // The cast expects every element of stroke.list to be a PenDot.
                                // Any other element throws, and the catch below ends the playback.
                                val dot = stroke.list[dotIndex] as PenDot
                                val unit = DotUnit()
                                unit.pageId = scoreResult.pageId
                                unit.bookId = scoreResult.bookId
                                unit.actionType = stroke.action
                                unit.timestamp = stroke.time
                                // Coordinates are made relative to the stroke's start corner. For
                                // example, a dot at x 120 in a stroke starting at x 100 is sent as
                                // x 20.
                                unit.x = dot.x - stroke.startX
                                unit.y = dot.y - stroke.startY
                                unit.force = dot.f
                                unit.paperWidth = paperWidth
                                unit.paperHeight = paperHeight
                                unit.lineWidth = dot.lineWidth
                                unit.penType = stroke.penType
                                // 首点为落笔，末点为抬笔，其余为移动
                                unit.type = if (dotIndex == 0) {
                                    // For a one-dot stroke, index 0 is also the last index and the
                                    // first branch wins, so that stroke gets PEN_DOWN and no
                                    // PEN_UP.
                                    DotUnit.DotType.PEN_DOWN
                                } else if (dotIndex == stroke.list.size - 1) {
                                    DotUnit.DotType.PEN_UP
                                } else {
                                    DotUnit.DotType.PEN_MOVE
                                }
                                binding.writeStrokeView.drawDot(unit)
                                // The score-item callers pass 0. Coroutine delay returns at once
                                // for 0, so those strokes are drawn without pacing.
                                kotlinx.coroutines.delay(delay)
                            }
                            if (strokeIndex == strokes.size - 1) {
                                // completeTask is launched in a separate MainScope so that
                                // cancelling scope on the next line cannot cancel it. It therefore
                                // runs after this coroutine returns.
                                MainScope().launch {
                                    completeTask.invoke()
                                }
                                scope.cancel()
                            }
                        }
                    } catch (_: java.lang.Exception) {
                    }
                }
            }
        } catch (_: java.lang.Exception) {
        }
    }


    /**
     * The lines are parsed on a background thread, and onLoaded is always called on the main
     * thread with the parsed list. Each line is read as one JSON stroke, and lines that parse to
     * null are skipped.
     */
    private fun readStrokesFromFile(file: File, onLoaded: Function1<List<PenStroke>, Any?>) {
        val strokes = mutableListOf<PenStroke>()
        // For a missing file, the callback runs synchronously on the caller's thread with an empty
        // list.
        if (!file.exists()) {
            onLoaded.invoke(strokes)
            return
        }

        // 在后台线程读取并解析
        val job = Job()
        // The strokes list is filled only on this background coroutine and is handed to the main
        // thread after reading ends, so the callback never sees it being filled.
        CoroutineScope(job).launch(Dispatchers.Default) {
            file.bufferedReader().useLines { lines ->
                lines.forEach { line ->
                    PenStroke.fromJson(line)?.let { strokes.add(it) }
                }
            }
            try {
                launch(Dispatchers.Main) {
                    try {
                        onLoaded.invoke(strokes)
                    } catch (e: Exception) {
                    } finally {
                        // Cancelling the job after the callback ends the whole scope, whether the
                        // callback succeeds or throws.
                        job.cancel()
                    }
                }
            } catch (e: Exception) {
                job.cancel()
            }
        }
    }

    /**
     * If no recorded stroke file path is stored but standard strokes were passed in, those strokes
     * are delivered synchronously. Otherwise the recorded file is read through
     * readStrokesFromFile.
     */
    fun loadStrokes(onLoaded: Function1<List<PenStroke>, Any?>) {
        try {
            if (scoreResult.rectFilePath.isEmpty() && !standardStrokes.isNullOrEmpty()) {
                // 如果本地未保存笔画文件，使用传入的标准笔画
                onLoaded.invoke(standardStrokes)
            } else {
                readStrokesFromFile(File(scoreResult.rectFilePath), onLoaded)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * getHitRect only initializes scrollBounds. getLocalVisibleRect then replaces it with the
     * target's visible part in the target's own coordinates and returns false if none of it is
     * visible.
     */
    fun scrollToView(scrollView: NestedScrollView, target: View) {
        try {
            // 获取 scrollView 的可视区域
            val scrollBounds = Rect()
            scrollView.getHitRect(scrollBounds)

            // 判断 target 是否在 scrollView 内可见
            if (target.getLocalVisibleRect(scrollBounds)) {
                // 目标底部超出可视区域则滚动
                if (scrollBounds.bottom < target.getHeight()) {
                    // A visible bottom smaller than the height means the target is cut off below.
                    // For example, a 60 px row with only 40 px showing scrolls to the target's Y.
                    // getY is measured in the target's parent.
                    scrollView.scrollTo(0, target.getY().toInt())
                }
            } else {
                // 滚动到目标的 Y 坐标
                scrollView.scrollTo(0, target.getY().toInt())
            }
        } catch (_: java.lang.Exception) {
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The bitmap is released after the dialog is gone, and the null lets the next draw path
        // decode a new one.
        gridBitmap?.recycle()
        gridBitmap = null
        cachedPath = null
    }

    //停止音频播放
    override fun onDetach() {
        super.onDetach()
        cachedPath = null

        // Stopping the shared audio player here ends any comment sound still playing when the
        // dialog leaves its host.
        AudioPlayerManager.instance.stop()
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Ensures the grid bitmap exists and then hands the strokes and the completion callback to
         * StrokeHighlightRunnable on standardStrokeView's queue. Any exception is swallowed.
         */
        @JvmStatic
        fun drawStrokes(
            dialog: WritePlaybackDialog2,
            strokes: List<PenStroke>,
            onComplete: Function0<Unit>
        ) {
            try {
                if (dialog.gridBitmap == null) {
                    dialog.gridBitmap =
                        decodeResource(dialog.requireContext(), R.drawable.ic_tianzige_transparent)!!
                }

                dialog.binding.standardStrokeView.post(
                    StrokeHighlightRunnable(
                        dialog,
                        strokes,
                        onComplete
                    )
                )
            } catch (_: java.lang.Exception) {
            }
        }


        /**
         * Rows are addressed by list position, which matches child order from showResult. Only
         * rows whose entry index is at least 0 are reset, and the structure comment is reset only
         * when it has indexes. The active view is colored last, so it stays highlighted even if it
         * was just reset.
         */
        @JvmStatic
        fun resetScoreColors(dialog: WritePlaybackDialog2, activeView: AppCompatTextView) { //重置第三项评分和第四项评分
            val recognitionResultBean: ScoreSdkResultBean =
                dialog.scoreResult.recognitionResultBean!!

            // 重置第三项 (layoutScoreType3)
            val strokeLengthList = recognitionResultBean.z109strokeLength!!
            for (i in strokeLengthList.indices) {
                if (strokeLengthList[i].index >= 0) {
                    val view: AppCompatTextView =
                        dialog.binding.layoutScoreType3[i] as AppCompatTextView
                    view.setTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.color3E342A))
                }
            }

            // 重置第四项 (layoutScoreType4)
            val spacingList = dialog.scoreResult.recognitionResultBean!!.z110spacingStructure!!
            for (i in spacingList.indices) {
                if (spacingList[i].index >= 0) {
                    val view: AppCompatTextView =
                        dialog.binding.layoutScoreType4[i] as AppCompatTextView
                    view.setTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.color3E342A))
                }
            }

            // 重置第5项 (结构评语)
            val structionScoreInfoBean: ScoreSdkResultBean.StructionInfoBean =
                dialog.scoreResult.recognitionResultBean!!.z111struction!!
            // The reset color here is color3E342A, which differs from colorTextDialog used when
            // the rows were built.
            if (!structionScoreInfoBean.indexes.isEmpty()) {
                val spColor = ContextCompat.getColor(dialog.requireContext(), R.color.color3E342A)
                dialog.binding.tvScoreType5.setTextColor(spColor)
            }


            //设置当前项颜色
            activeView.setTextColor(ContextCompat.getColor(dialog.requireContext(), R.color.colorFE8110))
        }


        /**
         * Plays one stroke-length comment: it scrolls to row index, colors it, redraws the strokes
         * at once with standard stroke itemBean.index highlighted, and then runs
         * ScoreAudioStartAction. index must be within the list, because only emptiness is checked.
         * An empty list or an item without sound finishes through onComplete without drawing.
         */
        @JvmStatic
        fun fillSoundScoreType3(
            index: Int,
            dialog: WritePlaybackDialog2,
            strokesToDraw: List<PenStroke>,
            onComplete: Function0<Unit>
        ) {
            val recognitionResultBean: ScoreSdkResultBean =
                dialog.scoreResult.recognitionResultBean!!
            val strokeLengthList: List<ScoreSdkResultBean.InfoBean> =
                recognitionResultBean.z109strokeLength!!

            // 1. 检查数据是否存在，不存在则直接回调结束
            if (strokeLengthList.isEmpty()) {
                onComplete.invoke()
                return
            }

            // 准备颜色资源
            val activeColor = ContextCompat.getColor(dialog.requireContext(), R.color.colorFE8110)
            val normalColor = ContextCompat.getColor(dialog.requireContext(), R.color.colorTextDialog)

            // 获取当前索引的数据
            val itemBean = strokeLengthList[index]
            val sound = itemBean.sound

            // 2. 如果当前项没有语音则直接回调
            if (sound.isEmpty()) {
                onComplete.invoke()
                return
            }

            val targetView: AppCompatTextView =
                dialog.binding.layoutScoreType3[index] as AppCompatTextView
            //自动滚动到目标项
            dialog.scrollToView(dialog.binding.scrollView3, targetView)

            // The row keeps the active color here. normalColor and the list are passed on to
            // ScoreAudioStartAction together with index and onComplete.
            targetView.setTextColor(activeColor)


            // 4. 需要高亮的标准笔画索引
            val targetIndicesToHighlight = listOf(itemBean.index)

            // 5. 执行绘制和高亮
            dialog.drawStrokesAnimated(
                strokesToDraw, 0,
                false, targetIndicesToHighlight, ScoreAudioStartAction(
                    sound, targetView, normalColor, index, strokeLengthList, onComplete,
                    dialog, strokesToDraw
                )
            )
        }

        /**
         * Works like fillSoundScoreType3 for spacing-structure comments. It uses layoutScoreType4
         * and scrollView4 and ends with ScoreAudioPlayAction. The same rule applies: index must be
         * within spacingList.
         */
        @JvmStatic
        fun fillSoundScoreType4(
            index: Int,
            dialog: WritePlaybackDialog2,
            strokesToDraw: List<PenStroke>,
            onComplete: Function0<Unit>
        ) {
            val recognitionResultBean: ScoreSdkResultBean =
                dialog.scoreResult.recognitionResultBean!!
            val spacingList: List<ScoreSdkResultBean.InfoBean> =
                recognitionResultBean.z110spacingStructure!!

            // 1. 检查数据是否存在
            if (spacingList.isEmpty()) {
                onComplete.invoke()
                return
            }

            // 准备颜色资源
            val activeColor = ContextCompat.getColor(dialog.requireContext(), R.color.colorFE8110)
            val normalColor = ContextCompat.getColor(dialog.requireContext(), R.color.colorTextDialog)

            // 获取当前索引的数据
            val itemBean = spacingList[index]
            val sound = itemBean.sound

            // 2. 如果当前项没有语音
            if (sound.isEmpty()) {
                onComplete.invoke()
                return
            }

            val targetView: AppCompatTextView =
                dialog.binding.layoutScoreType4[index] as AppCompatTextView
            // 自动滚动到该评分项
            dialog.scrollToView(dialog.binding.scrollView4, targetView)
            targetView.setTextColor(activeColor)


            // 4. 需要高亮的标准笔画索引
            val targetIndicesToHighlight = listOf(itemBean.index)

            // 5. 执行绘制和高亮
            dialog.drawStrokesAnimated(
                strokesToDraw, 0,
                false, targetIndicesToHighlight, ScoreAudioPlayAction(
                    sound, targetView, normalColor, index, spacingList, onComplete,
                    dialog, strokesToDraw
                )
            )
        }

        /**
         * 准备绘制笔画文件
         */
        @JvmStatic
        fun prepareStrokes(
            dialog: WritePlaybackDialog2,
            strokes: List<ScoreCommentBean>,
            standardStrokes: List<PenStroke>
        ) {
            // If needsRedraw was set by the video button, the recorded strokes are reloaded into
            // RecordLoadCallback. Otherwise the next comment step is posted.
            if (dialog.needsRedraw) {
                dialog.loadStrokes(RecordLoadCallback(dialog))
            } else {
                // A detached dialog has no context, so no colors can be resolved and nothing is
                // posted.
                if (dialog.context == null) {
                    return
                }
                if (dialog.needsRedraw) {
                    return
                }

                val normalTextColor =
                    ContextCompat.getColor(dialog.requireContext(), R.color.colorFE8110)
                // normalTextColor holds colorFE8110 and setTextColors holds colorTextDialog. Both
                // are passed to ScoreRunnable, which then runs from scrollView1's message queue
                // after the current frame's work.
                val setTextColors =
                    ContextCompat.getColor(dialog.requireContext(), R.color.colorTextDialog)
                // 放到 scrollView1 的消息队列中执行
                dialog.binding.scrollView1.post(
                    ScoreRunnable(
                        normalTextColor,
                        setTextColors,
                        dialog,
                        strokes,
                        standardStrokes
                    )
                )
            }
        }
    }
}
