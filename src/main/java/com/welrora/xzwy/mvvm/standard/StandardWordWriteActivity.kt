package com.welrora.xzwy.mvvm.standard

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ToastUtil
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ble2.PenManager
import app.book.BookRegistry
import app.click.ClickCallback
import app.click.ClickListeners
import app.paging.PenBaseActivity
import app.standard.SaveStrokesToFile
import app.standard.StandardViewModel
import app.standard.UploadResultHandler
import app.standard.UploadStandardAction
import app.standard.createStandardViewModelFlow
import app.tasks.PostDotTask
import app.ui2.LoadingDialog
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenDot
import com.welrora.drameren.model.PenStroke
import com.welrora.xzwy.R
import databinding.StandardWordWriteBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.ellazo.RequestState

/**
 * Writing a standard character with the pen (StandardWordActivity's confirm; extras fonts, wordType and word):
 * the pen's dots in a cell of the standard book are drawn relative to the cell and kept as strokes (with the
 * cell's bounds as each stroke's start and end). Upload saves them to a file (SaveStrokesToFile), stores the
 * file (UploadStandardAction, under the TSD path for pen type 5), then creates the standard on the server
 * (ActivityTask kind 9 → [createStandard]); UploadResultHandler reports the result and closes the screen.
 */
class StandardWordWriteActivity : PenBaseActivity<StandardWordWriteBinding>(), ClickCallback {
    lateinit var word: String

    @JvmField
    var penType = 0

    private var fonts = 0
    private var wordType = 0
    private val standardViewModel by viewModels<StandardViewModel>()

    /** The finished strokes; SaveStrokesToFile empties the list once they are written. */
    val strokes = ArrayList<PenStroke>()
    private var currentStroke: PenStroke? = null
    private var lastRectId = 0

    override fun getBindingInflater(): (LayoutInflater) -> StandardWordWriteBinding = StandardWordWriteBinding::inflate

    override fun initViews() {
        word = intent.getStringExtra("word")!!
        fonts = intent.getIntExtra("fonts", 0)
        wordType = intent.getIntExtra("wordType", 0)
        binding.toolbar.tvToolbarTitle.text = word
        binding.toolbar.tvToolbarRight.setText(R.string.standard_word_write_upload)
    }

    override fun initListeners() {
        ClickListeners.setDebouncedClickListener(binding.toolbar.ivToolbarBack, this, false)
        ClickListeners.setDebouncedClickListener(binding.toolbar.tvToolbarRight, this, false)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        PenManager.INSTANCE.setPenCallback(dotListener)
    }

    val dotListener = PenManager.DotListener { dot -> runOnUiThread { onPenDot(dot) } }

    /** Draws a dot of a cell of the standard book and adds it to the stroke being written. */
    fun onPenDot(dot: DotUnit) {
        if (dot.rectId <= 0) return
        val paper = BookRegistry.provider.getInstance().getPaper(dot.bookId, 1) ?: return
        val rectF = paper.getBookPagerRect(dot.rectId)?.rectF ?: return
        val view = binding.strokeView
        if (lastRectId != dot.rectId) {
            // The view's scale is the cell's: view width / cell width.
            view.setBlankPage(paper, rectF.width())
            lastRectId = dot.rectId
        }
        penType = dot.penType
        val copy = dot.copy()
        copy.x = dot.x - rectF.left
        copy.y = dot.y - rectF.top
        view.post(PostDotTask(view, 6, copy))
        val penDot = PenDot(dot.x, dot.y, dot.force, dot.type, dot.lineWidth)
        when (dot.type) {
            DotUnit.DotType.PEN_DOWN -> {
                currentStroke = PenStroke().apply {
                    time = System.currentTimeMillis()
                    page = dot.pageId
                    bookId = dot.bookId
                    action = dot.actionType
                    penType = dot.penType
                    startX = rectF.left
                    startY = rectF.top
                    endX = rectF.right
                    endY = rectF.bottom
                    addDot(penDot)
                }
            }
            DotUnit.DotType.PEN_MOVE -> currentStroke?.addDot(penDot)
            else -> currentStroke?.let {
                it.addDot(penDot)
                strokes.add(it)
                currentStroke = null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun upload() {
        if (strokes.isEmpty()) {
            ToastUtil.showToast(R.string.standard_word_write_empty)
            return
        }
        LoadingDialog.LoadingDialogs.showLoadingRes(this, R.string.standard_word_write_uploading)
        val save = SaveStrokesToFile(this, word, strokes, UploadStandardAction(this) as (String) -> Unit, null)
        lifecycleScope.launch(Dispatchers.IO) { save.invoke(this, null) }
    }

    /** Creates the uploaded standard on the server: name = the character, supplier 1 for a TSD pen (type 5), else 0. */
    fun createStandard() {
        val result = MutableLiveData<RequestState<Any>>()
        val handler = UploadResultHandler(this)
        result.observe(this) { handler.invoke(it) }
        standardViewModel.viewModelScope.launch {
            standardViewModel.createStandardViewModelFlow(word, if (penType == 5) 1 else 0, result)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> finish()
            R.id.tvToolbarRight -> upload()
        }
    }
}
