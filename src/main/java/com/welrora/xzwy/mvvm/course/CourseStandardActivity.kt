/*
 * Shows a course character's standard handwriting and replays it stroke by stroke. The intent
 * supplies the word and a standard-file URL. initData starts the stroke load in the course view
 * model and a character-info load; the stroke observer then fills the shared strokes list and
 * draws it on both HandWriteViews. drawStandardDots turns each stored dot into a DotUnit relative
 * to its stroke's start point and feeds it to a view from an IO coroutine, while the drawing flag
 * keeps the replay button from starting an overlapping replay.
 */
package com.welrora.xzwy.mvvm.course

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.paging.PenBaseActivity
import app.click.ClickCallback
import app.click.ClickListeners
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import com.welrora.drameren.ui.view.HandWriteView
import com.welrora.xzwy.R
import course.CharInfoLoadHandler
import course.CourseViewModel
import course.StandardLoadCoroutine
import databinding.CourseStandardActivityBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.viewmodel.other.GetCharInfoCoroutine
import app.viewmodel.other.OtherRepository
import app.ui2.LoadingDialog
import utils.BitmapUtils
import java.util.ArrayList

class CourseStandardActivity : PenBaseActivity<CourseStandardActivityBinding>(), ClickCallback {

    /**
     * Read from the intent in initViews; a missing extra throws a NullPointerException at the
     * non-null assertion there.
     */
    private lateinit var wordName: String

    private lateinit var standardFileUrl: String

    /**
     * Set when a replay starts and cleared when its completion runs on the main thread, when the
     * list is empty, or when an exception ends it; onClick ignores the replay button while it is
     * true.
     */
    private var drawing = false

    private lateinit var gridBitmap: Bitmap

    private val standardViewModel by viewModels<CourseViewModel>()

    private val wordViewModel by viewModels<OtherRepository>()

    /**
     * Shared by the observer, which replaces its contents on each successful load, and by the
     * replay coroutines, which read it by index.
     */
    private val strokes = ArrayList<PenStroke>()

    override fun getBindingInflater(): (LayoutInflater) -> CourseStandardActivityBinding {
        return CourseStandardActivityBinding::inflate
    }

    override fun initListeners() {
        ClickListeners.setDebouncedClickListener(binding.btnPlaybackAgain, this, false)
    }

    override fun initViews() {
        wordName = intent.getStringExtra("wordName")!!
        standardFileUrl = intent.getStringExtra("standardUrl")!!

        ClickListeners.setDebouncedClickListener(binding.toolbar.ivToolbarBack, this, false)
        binding.toolbar.tvToolbarTitle.text = wordName

        val typeface = Typeface.createFromAsset(assets, "fonts/zhangfei_0519.ttf")
        binding.tvWord.typeface = typeface
        binding.tvWordStandard.typeface = typeface

        // Grid image passed to each HandWriteView before a replay; a null result from
        // loadFromResource throws here.
        gridBitmap = BitmapUtils.loadFromResource(this, R.drawable.ic_tianzige_transparent)!!
    }

    override fun initData() {
        standardViewModel.strokeListLiveData.observe(this) {
            when {
                it.isLoading -> {
                    LoadingDialog.LoadingDialogs.showLoading(this)
                }

                it.isSuccess -> {
                    LoadingDialog.LoadingDialogs.dismiss()
                    strokes.clear()
                    strokes.addAll(it.data!!)

                    if (strokes.isNotEmpty()) {
                        // Only the last stroke's pen type picks the label: 5 gives TSD, and any
                        // other value gives BBB.
                        val penType = if (strokes.last().penType == 5) {
                            "TSD"
                        } else {
                            "BBB"
                        }

                        binding.tvWord.text = wordName
                        binding.tvWordStandard.text = wordName
                        binding.tvPenType.text = penType
                        // A zero delay draws the whole character without pauses, on both views,
                        // with no completion action.
                        drawStandardDots(binding.standardStrokeView1, 0L) {}
                        drawStandardDots(binding.standardStrokeView, 0L) {}
                    }
                }

                it.isFailed -> {
                    LoadingDialog.LoadingDialogs.dismiss()
                }
            }
        }
        // The loader posts loading, success or failure states to strokeListLiveData, which the
        // observer above handles.
        standardViewModel.viewModelScope.launch(
            block = { StandardLoadCoroutine(standardViewModel, wordName, standardFileUrl, null).invoke(this, null) }
        )

        // Character info goes into a local LiveData that CharInfoLoadHandler observes, with this
        // activity as the lifecycle owner.
        val wordInfoLiveData = MutableLiveData<Any>()
        wordViewModel.viewModelScope.launch(block = GetCharInfoCoroutine(wordInfoLiveData, wordName, null))
        wordInfoLiveData.observe(this, CharInfoLoadHandler(this))
    }

    private fun drawStandardDots(handWriteView: HandWriteView, playbackType: Long, onDone: () -> Unit) {
        try {
            drawing = true
            // The work runs on the view's UI thread, and strokes is checked there, so an empty
            // list only clears the flag and draws nothing.
            handWriteView.post {
                if (strokes.isEmpty()) {
                    drawing = false
                    return@post
                }
                // The view draws only once it has the grid and the scale of the cell the standard was written in
                // (the first stroke's start and end bounds).
                handWriteView.loadScaledBitmap(gridBitmap, null, RectF(strokes[0].startX, strokes[0].startY, strokes[0].endX, strokes[0].endY))
                // The new Job is a child of the activity's lifecycle job, so cancelling the
                // lifecycle scope also stops the replay; dots are fed from the IO dispatcher.
                val scope = CoroutineScope(Dispatchers.IO + Job(lifecycleScope.coroutineContext[Job]))
                scope.launch {
                    try {
                        val size = strokes.size
                        for (index in 0 until size) {
                            val stroke = strokes[index]
                            val dotCount = stroke.list.size
                            for (index1 in 0 until dotCount) {
                                val dot = stroke.list[index1]
                                val dotUnit =
                                    DotUnit().apply {
                                        bookId = stroke.bookId
                                        actionType = stroke.action
                                        timestamp = stroke.time
                                        // Coordinates are shifted so each stroke's start point
                                        // becomes the origin; for example, a dot at (105, 60) in a
                                        // stroke starting at (100, 50) becomes (5, 10).
                                        x = dot.x - stroke.startX
                                        y = dot.y - stroke.startY
                                        force = dot.f
                                        lineWidth = dot.lineWidth
                                        penType = stroke.penType
                                        // The first dot is pen-down, the last is pen-up and the
                                        // rest are moves; in a one-dot stroke, index 0 matches
                                        // first, so that dot is only PEN_DOWN.
                                        type = when (index1) {
                                            0 -> DotUnit.DotType.PEN_DOWN
                                            stroke.list.size - 1 -> DotUnit.DotType.PEN_UP
                                            else -> DotUnit.DotType.PEN_MOVE
                                        }
                                    }

                                handWriteView.handleDot(dotUnit)

                                // Pen type 4 is played back four times faster
                                if (stroke.penType == 4) {
                                    // Integer division: with the 20 ms replay step this waits 5 ms
                                    // per dot, and with a zero step it waits 0.
                                    delay(playbackType / 4)
                                } else {
                                    delay(playbackType)
                                }
                            }

                            // After the last stroke, report completion on the main thread and stop this scope
                            if (index == strokes.size - 1) {
                                MainScope().launch {
                                    drawing = false
                                    onDone()
                                }
                                scope.cancel()
                            }
                        }
                    } catch (ex: java.lang.Exception) {
                        drawing = false
                    }
                }
            }
        } catch (ex: java.lang.Exception) {
            drawing = false
        }
    }

    companion object {
        /** R8 residue that CourseWordClickListener reads before starting this screen; the value is unused. */
        const val DEFAULT_VALUE = 0
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> finish()
            R.id.btnPlaybackAgain -> {
                // While a replay is running, a tap does nothing, so a second replay is not started
                // on top of it.
                if (drawing) return
                // Replays only the second view, pausing 20 ms per dot.
                drawStandardDots(binding.standardStrokeView, 20L) {}
            }
        }
    }
}
