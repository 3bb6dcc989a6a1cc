/*
 * Turns smart-pen dots into one handwritten character per writing box, and uploads and submits the
 * saved character images. The pen callback drops dots that are not on the accepted book and page,
 * and it treats score areas and dots outside any box on their own paths. It then draws the
 * remaining dots box-relative on the stroke view, or queues them and starts a page switch when the
 * pen lands in another box. A switch runs refreshStrokeView, then showCurrentPage, which saves the
 * previous character, binds the new page cache and runs pendingAction to replay the queued dots.
 * All of this shares currentPage, lastPage, rectId, rectRect and isWriting, so their updates must
 * stay in this order.
 */
package com.welrora.xzwy.mvvm.competition

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ToastUtil
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging.PenBaseActivity
import app.ble2.PenManager
import app.book.BookRegistry
import app.click.ClickCallback
import click.setDebouncedClickListener
import app.click.setDebouncedClickListener
import androidx.lifecycle.Observer
import app.competition.coroutines.ActivityEventHandler
import app.competition.coroutines.WritingFileProcessor
import app.competition.coroutines.WriteStateLambda
import kotlinx.coroutines.CoroutineScope
import com.welrora.drameren.model.BookPaper
import com.welrora.drameren.model.DotUnit
import com.welrora.drameren.model.PenStroke
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityWirteCompetitionBinding
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo
import com.welrora.xzwy.oss.OssFileManager
import app.competition.coroutines.UploadResultHandler
import app.competition.coroutines.CompetitionCountDown
import app.competition.coroutines.CompetitionViewModel
import app.competition.coroutines.PollRoundLoop
import app.competition.coroutines.StrokeFileLoader
import app.update.CommonDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.pen.common.PenConnectManager
import app.pen.common.UserSession
import app.pelverio.PenCacheManager
import app.pelverio.PenStrokeRecorder
import app.offline.StrokeClipper
import app.ui2.ItemSpacingDecoration
import app.ui2.LoadingDialog
import app.utils.FileUtils
import utils.ImageUtils
import app.utils.Logger
import app.utils.ScreenUtils
import java.io.File

/**
 * 说明：钢笔比赛项目写字板页面。
 */
class WriteCompetitionActivity : PenBaseActivity<ActivityWirteCompetitionBinding>(), ClickCallback {

    /**
     * Read from the intent, then stripped of surrounding and inner spaces in initData; its length
     * is the number of characters and limits how far correctPos may advance.
     */
    lateinit var mCorrectWords: String
    /**
     * Only pendingAction increments this, once per completed page switch, so it trails currentPage
     * until the switch finishes.
     */
    private var correctPos = 0 // 当前书写字符位置。
    @JvmField var mCurrentPage = 0  // 当前书写的字序号，也用于区分在哪个字里修改笔画。
    private var currentPage by this::mCurrentPage
    /**
     * Replaced on every accepted dot from BookRegistry; it can stay null until the first dot on a
     * known paper arrives.
     */
    @JvmField var currentPaper: BookPaper? = null
    @JvmField var mLastPage: Int = 0  // 记录前一个字的序号。
    private var lastPage by this::mLastPage

    /**
     * True from the PEN_DOWN that starts a switch until pendingAction runs. Meanwhile, dots in
     * another box are queued and dots in the current box are dropped.
     */
    private var isWriting = false
    /**
     * viewModels returns a Lazy; submitResults takes `.value` to reach the view model.
     */
    @JvmField val viewModel = viewModels<CompetitionViewModel>()
    lateinit var mContestantName: String
    /**
     * -1 means no box has been written in for this character yet; it is set after the first drawn
     * dot and reset by savePage.
     */
    @JvmField var activeRectId = -1
    private var rectId by this::activeRectId
    /**
     * The active box in paper coordinates; dots are shifted by its left and top so the view draws
     * them relative to the box.
     */
    @JvmField var cropRect: RectF? = null
    private var rectRect by this::cropRect
    lateinit var writeBitmap: Bitmap
    private var mWriteBitmap by this::writeBitmap
    /**
     * Holds the score area of the last PEN_DOWN there, so later dots of the same area are ignored.
     */
    private var scoreRect = RectF()
    /**
     * Strokes of the character being written: filled by onStrokeComplete or from a saved file, and
     * cleared by savePage.
     */
    private val currentStroke = ArrayList<PenStroke>()
    /**
     * Scratch list reused by each score-area test; it is cleared before every fill.
     */
    private val pageStrokes = ArrayList<PenStroke>()
    /**
     * When true, showCurrentPage only rebinds the current page and skips saving the previous one.
     */
    private var repaintCache: Boolean = false

    @JvmField var dataJob: Job? = null
    /**
     * The alias holds the count-down job, which is cancelled before a relaunch and in onDestroy.
     */
    private var dotLoadingDialog by this::dataJob
    @JvmField var recordId = -1
    @JvmField var loadJob: Job? = null
    /**
     * The alias holds the round-poll job, which is cancelled in onDestroy.
     */
    private var previewCache by this::loadJob
    @JvmField var roundInfoId = -1
    private lateinit var mActivityName: String
    private var self_team_id = -1  // 团队id。
    val selfTeamId get() = self_team_id
    @JvmField var mShowPending: Boolean = false
    /**
     * Set when refreshStrokeView starts a release, before the page switch continues from the cache
     * event.
     */
    private var hasPendingStrokes by this::mShowPending
    @JvmField var mNeedRefresh: Boolean = false
    /**
     * When true, the next showCurrentPage loads the current page's saved stroke file once, then
     * clears the flag.
     */
    private var needLoadStrokes by this::mNeedRefresh
    var answerTime = 0
    @JvmField var needsRestore = false
    /**
     * While true, a dot in a different box never advances to the next character and shows the box
     * error instead.
     */
    private var isRectLocked by this::needsRestore
    /** Set by the tab of a written character (PageTabClickListener). */
    @JvmField var mPageSwitched = false
    /**
     * Key of the bound page cache, built as contestant name + recordId + "-" + page; savePage
     * removes the cache under the same key pattern.
     */
    private lateinit var mCacheFileId: String

    // 页面刷新完成后执行一次的任务。
    private var pendingAction: (() -> Unit)? = null

    private val correctWordsList = ArrayList<String>() // 每个字符对应一项，作为已写字列表的数据。
    /**
     * Submit mode: showCurrentPage consumes it once to collect and upload the character images.
     */
    @JvmField var needsWordImages = false
    /**
     * Holds absolute png paths, at most one per character index, rebuilt on every submit pass.
     */
    @JvmField val mUploadFilePaths = ArrayList<String>()
    private val correctPicsUrls get() = mUploadFilePaths
    /** The same list under the name the recognition steps compare against (RecognizeResultRunnable). */
    @JvmField val wordImagePaths = mUploadFilePaths
    /** The commit entries the recognition steps collect, one per uploaded character. */
    @JvmField val pendingList = ArrayList<CompetitionCommitInfo>()
    @JvmField val mScoreList = ArrayList<Any>()
    private var needCorrectImgs by this::needsWordImages
    /**
     * Built lazily over correctWordsList, which initData fills with one empty entry per character.
     */
    private val refreshWordsAdapter by lazy { WriteWordAdapter(this@WriteCompetitionActivity, correctWordsList) }

    private val penCallback = object : PenManager.DotListener{
        override fun onDot(dot: DotUnit) {
            // Dots that arrive before layout are dropped, because drawing needs the view's
            // measured size.
            if(binding.strokeView.width == 0 || binding.strokeView.height == 0) {
                Logger.log("Robin", "StrokeView init is not complete.")
                return
            }

            // 只接受比赛用书（bookId 为 46）上的点。
            if(dot.bookId != 46) {
                // The toast is shown only on PEN_DOWN, so one stroke off the book gives one toast
                // rather than one per dot.
                if(dot.type == DotUnit.DotType.PEN_DOWN) {
                    androidx.activity.ToastUtil.showToast(getString(R.string.competition_activity_book_error))
                }
                return
            }

            // 初始化纸张
            currentPaper = BookRegistry.getInstance().getPaper(dot.bookId, dot.pageId)
            // 检查点对应的纸张是否存在，且属于同一本书。
            if(currentPaper == null || dot.bookId != currentPaper!!.bookId) {
                if(dot.type == DotUnit.DotType.PEN_DOWN) {
                    androidx.activity.ToastUtil.showToast(R.string.competition_activity_book_error)
                }
                return
            }
            // The dot's page must equal the paper's own id, or the dot is rejected the same way.
            if(dot.pageId != currentPaper!!.paperId) {
                if(dot.type == DotUnit.DotType.PEN_DOWN) {
                    androidx.activity.ToastUtil.showToast(getString(R.string.competition_activity_page_error))
                }
                return
            }

            // A score area is checked before the writing boxes, so its dots never reach the
            // drawing code.
            var currentRect = BookRegistry.getInstance().findRectAtScore(dot)
            if(currentRect != null) {
                // 找到打分矩阵框
                if(dot.type == DotUnit.DotType.PEN_DOWN) {
                    scoreRect = currentRect.rectScore  // 设置打分矩阵
                    var needDraw = false
                    // Only a scoring area tests whether any stroke of this character, cached or
                    // still being drawn, lies inside the area's rectangle.
                    if(currentRect.needScore()) {
                        val localList = pageStrokes
                        localList.clear()
                        localList.addAll(currentStroke)
                        localList.addAll(PenCacheManager.instance.getCachedStrokes())
                        PenStrokeRecorder.currentStroke?.let {
                            localList.add(it)
                        }
                        // A repaint is requested only when at least one stroke clips into the
                        // rectangle; an empty clip leaves the view as it is.
                        needDraw = StrokeClipper.clipStrokes(localList, currentRect.rectF).isNotEmpty()
                    }
                    if(needDraw) {
                        repaintCache = true
                        refreshStrokeView(this@WriteCompetitionActivity)
                    }
                    // Every PEN_DOWN in a score area ends here, whether or not it repainted.
                    return
                }
                // Later dots of the same area are dropped. Dots of a different area fall through
                // to the box checks below.
                if(scoreRect == currentRect.rectScore) {
                    return
                }
            }

            // 不在书写框内，按抬笔处理
            if(dot.rectId < 1) {
                // Forcing PEN_UP ends the recorder's stroke when the pen leaves every box, so
                // strokes never continue across boxes.
                dot.type = DotUnit.DotType.PEN_UP
                PenStrokeRecorder.INSTANCE.onDot(dot)
                return
            }

            // 落在另一个书写框：切换到下一个字
            if(rectId > 0 && dot.rectId != rectId) {
                // Advances only when unlocked and not on the last character. For example, with
                // "ABC", correctPos 0 or 1 may advance, while at 2 the box error toast is shown.
                if(!isRectLocked && correctPos < mCorrectWords.length - 1) {
                    // A switch is already running, so the dot is only queued for replay after the
                    // new page is bound.
                    if(isWriting) {
                        PenManager.INSTANCE.addPendingDot(dot)
                        return
                    }
                    // The first dot in the new box is queued too, and drainDots replays it once
                    // the switch finishes.
                    PenManager.INSTANCE.addPendingDot(dot)
                    // Only PEN_DOWN starts a switch; other dots in the new box are just queued.
                    if(dot.type == DotUnit.DotType.PEN_DOWN) {
                        isWriting = true
                        lastPage = currentPage
                        // For example, currentPage 2 becomes lastPage 2 and currentPage 3 before
                        // the refresh, which saves page 2 and binds page 3.
                        currentPage = lastPage + 1
                        // 下一次要执行的任务
                        pendingAction = {
                            isWriting = false
                            correctPos++
                            PenManager.INSTANCE.drainDots(StrokeUnitHandler(this@WriteCompetitionActivity))
                        }
                        refreshStrokeView(this@WriteCompetitionActivity)
                    }
                    return
                }
                androidx.activity.ToastUtil.showToast(getString(R.string.competition_activity_rect_error))
                return
            }

            // During a switch, dots in the current box are dropped here.
            if(!isWriting) {
                // Draft folder path: external files dir/<userId>-<contestant><recordId>-<page>.
                // For name N, record 7 and page 2, this is <userId>-N7-2, holding N7-2.txt.
                val basePath = getExternalFilesDir(null)!!.absolutePath + "/" +
                        UserSession.getUserId() + "-" +
                        mContestantName + recordId + "-" + currentPage

                val file = File(basePath)
                // Counts as a saved draft only when the folder exists and its stroke file is
                // non-empty.
                val isDraftExit = file.exists() && File(
                        file.absolutePath,
                        "$mContestantName$recordId-$currentPage.txt"
                    ).run { exists() && length() > 0L }

                // 当前字已有保存的笔画，不允许再写。
                if (isDraftExit) {
                    androidx.activity.ToastUtil.showToast(getString(R.string.competition_activity_modify_tips))
                    return
                }

                // First dot of a character: the box is looked up and the stroke view reloads the
                // background for it. The `!!` expects a box for any dot with rectId above 0.
                if(rectId < 1 && dot.rectId > 0) {
                    currentRect = BookRegistry.getInstance().findRectAt(dot)!!
                    rectRect = currentRect.rectF
                    binding.strokeView.loadScaledBitmap(mWriteBitmap, currentPaper!!, rectRect!!)
                }
                // The recorder receives the box bounds and the paper coordinates; x and y are
                // shifted only afterwards, for the view. Swapping these steps would record
                // box-relative points.
                dot.startX = rectRect!!.left
                dot.endX = rectRect!!.right
                dot.startY = rectRect!!.top
                dot.endY = rectRect!!.bottom
                PenStrokeRecorder.INSTANCE.onDot(dot)
                dot.x = dot.x - rectRect!!.left
                dot.y = dot.y - rectRect!!.top
                binding.strokeView.renderDot(dot)
                // Recording the box here makes a dot in any other box start a switch from now on.
                rectId = dot.rectId
            }
        }
    }

    /**
     * Collects strokes loaded from saved files for later readers.
     */
    private val strokeList = ArrayList<PenStroke>()
    /** The stroke list under the name the Java helpers (StrokeListLambda) read. */
    @JvmField val strokeHistory = strokeList

    /** refreshStrokeView for this screen, in the form the count-down (CompetitionCountDown) calls. */
    fun refreshStrokeView() = refreshStrokeView(this)

    @JvmName("refreshStrokeViewOf")
    private fun refreshStrokeView(context: WriteCompetitionActivity) {
        // Once the release below has saved the page (its FINISHED event), ActivityEventHandler shows the current page.
        PenCacheManager.instance.cacheData?.eventLiveData?.observe(context, Observer { ActivityEventHandler(context) {}.invoke(it) })

        // With a drawn bitmap, the view is released and the switch continues from the cache event;
        // with none, the page is shown at once.
        if(binding.strokeView.bitmap != null) {
            hasPendingStrokes = true
            binding.strokeView.release()
        } else {
            showCurrentPage()
        }
    }

    /**
     * Takes one of three paths: rebind for a repaint, collect and upload images in submit mode, or
     * save the previous character and bind the current one.
     */
    fun showCurrentPage() {
        // 如果需要修改当前页面笔画，不需要保存前一页面笔画。
        if(repaintCache) {
            // Only the current cell changes, because no other character was saved.
            refreshWordsAdapter.notifyItemChanged(currentPage)
            mCacheFileId = mContestantName + recordId + "-" + currentPage
            binding.strokeView.bindPageCache(mCacheFileId)
            repaintCache = false
            return
        }

        // Both cells are refreshed, so the finished character and the new one redraw.
        refreshWordsAdapter.notifyItemChanged(lastPage)
        refreshWordsAdapter.notifyItemChanged(currentPage)

        // Submit mode collects one png path for each character whose image exists. With none, an
        // empty list is submitted at once.
        if(needCorrectImgs) {
            // The flag is cleared first, so this upload pass runs once per request.
            needCorrectImgs = false
            correctPicsUrls.clear()
            val onUploaded: (ArrayList<String>) -> Unit = { urls -> submitResults(urls) }
            // Walks every character index and skips missing images. For example, with 3 characters
            // and pngs only for 0 and 2, two paths are collected.
            for (i in 0 until mCorrectWords.length) {
                // 获取当前字的缓存目录
                val basePath = getExternalFilesDir(null)!!.absolutePath + "/" +
                        UserSession.getUserId() + "-" +
                        mContestantName + recordId + "-" + i
                val dirFile = File(basePath)
                if(File(dirFile, "$mContestantName$recordId-$i.png").exists()) {
                    val imgFileName = "$mContestantName$recordId-$i.png"
                    val imgUrl = File(dirFile.absolutePath, imgFileName).absolutePath
                    correctPicsUrls.add(imgUrl)
                }
            }
            if(correctPicsUrls.isEmpty()) {
                onUploaded(ArrayList())
                return
            }

            // 图片过滤
            val imgUrlList: List<String> = correctPicsUrls.filter { it.length > 0 }
            // The loading dialog stays up during the upload; submitResults dismisses it on the
            // commit-requested path.
            LoadingDialog.show(this@WriteCompetitionActivity)
            if(imgUrlList.isEmpty()) {
                onUploaded(ArrayList())
                return
            }

            // Each upload result goes to UploadResultHandler, paired with a WritingFileProcessor
            // for this screen.
            OssFileManager.getInstance()
                .uploadCompetitionImage(
                    imgUrlList as MutableList<String>,
                    UserSession.getUserId(),
                    { ok, done, count, urls -> UploadResultHandler(this@WriteCompetitionActivity, WritingFileProcessor(this@WriteCompetitionActivity)).invoke(ok, done, count, urls) })
        } else {
            // 保存前一个字的状态。
            savePage(lastPage, false)
            // Loads the saved strokes of the page being entered, using the same path pattern as
            // the draft check.
            if (needLoadStrokes) {
                val externalPath = getExternalFilesDir(null)!!.absolutePath +
                        "/" + UserSession.getUserId() +
                        "-" + mContestantName + recordId + "-" + currentPage
                val unFile = File(externalPath)
                if (unFile.exists()) {
                    val savedFile = File(unFile.absolutePath, "$mContestantName$recordId-$currentPage.txt")
                    if (savedFile.exists()) {
                        val strokeFile = File(savedFile.absolutePath)
                        // Appends the loaded strokes to strokeList and replaces currentStroke with
                        // them.
                        val onStrokesLoaded: (ArrayList<PenStroke>) -> Unit = { strokes ->
                            strokeList.addAll(strokes)
                            currentStroke.clear()
                            currentStroke.addAll(strokes)
                        }
                        val strokes = ArrayList<PenStroke>()
                        if (!strokeFile.exists()) {
                            onStrokesLoaded(strokes)
                        } else {
                            // Reading runs on the IO dispatcher, so the strokes may arrive after
                            // this method has returned.
                            GlobalScope.launch(Dispatchers.IO) {
                                (StrokeFileLoader(strokeFile, strokes, { onStrokesLoaded(it as ArrayList<PenStroke>) }, null) as suspend CoroutineScope.() -> Unit).invoke(this)
                            }
                        }
                    }
                }
                // Cleared whether or not a file was found, so the load is attempted only once.
                needLoadStrokes = false
            }

            // 重新绑定
            mCacheFileId = mContestantName + recordId + "-" + currentPage
            // Binding comes before pendingAction, so the queued dots replay into the new page's
            // cache.
            binding.strokeView.bindPageCache(mCacheFileId)
            // pendingAction clears isWriting, increments correctPos and drains the queued dots
            // through StrokeUnitHandler; it runs once and is then discarded.
            pendingAction?.invoke()
            pendingAction = null
        }
    }

    /**
     * Clears the cached data, deleting its files only when removeFile is true, and removes the
     * page cache under the key for pageId. It then resets the box, and on a clear it deletes the
     * character's draft folder.
     */
    private fun savePage(pageId: Int, removeFile: Boolean) {
        PenCacheManager.instance.apply {
            cacheData?.clearAll(removeFile)
            removeCache(mContestantName + recordId + "-" + pageId, false)
        }

        // With no paper yet, the box reset and the draft deletion are both skipped.
        currentPaper?.also {
            currentStroke.clear()
            // rectRect is set once a box has been written in; before that there is no box bitmap to reload.
            rectRect?.let { rect -> binding.strokeView.loadScaledBitmap(mWriteBitmap, it, rect) }
            // Setting -1 makes the next dot in a box start a fresh character through the lookup
            // path in the pen callback.
            rectId = -1

            if(removeFile) {
                val fileName = UserSession.getUserId() + "-" + mContestantName + recordId + "-" + pageId
                val parentFob =
                    File(getExternalFilesDir(null)!!.absolutePath + "/" + fileName)
                if (parentFob.exists()) {
                    FileUtils.deleteRecursively(parentFob)
                }
                // For the clear button, pageId is currentPage, so that cell redraws empty.
                refreshWordsAdapter.notifyItemChanged(currentPage)
            }
        }
    }

    /**
     * 提交答案；已请求提交时直接打开结果页。
     */
    fun submitResults(localList: ArrayList<*>) {
        // When a commit was requested, the list is passed directly to the result screen and the
        // flag is reset.
        if(isCommitRequested) {
            LoadingDialog.dismiss()
            openResultActivity(localList as ArrayList<CompetitionCommitInfo>)
            isCommitRequested = false
            return
        }

        val viewModel = this@WriteCompetitionActivity.viewModel.value
        // A new LiveData is made per call; WriteStateLambda handles each state that
        // submitCompetition posts.
        val liveData = MutableLiveData<Any?>()

        viewModel.viewModelScope.launch {
            viewModel.submitCompetition(localList, liveData)
        }
        liveData.observe(this) {
            WriteStateLambda(this).invoke(it)
        }
    }

    /**
     * Passes this round's extras and the commit list, wrapped in a Bundle under the same key, then
     * finishes so Back does not return here.
     */
    fun openResultActivity(
        pendingSubmitList: ArrayList<CompetitionCommitInfo>?,
    ) {
        val intent = Intent(this, WriteCompetitionResultActivity::class.java)
        intent.putExtra("activity_name", mActivityName)
        intent.putExtra("contestant", mContestantName)
        intent.putExtra("current_record_id", recordId)
        intent.putExtra("round_info_id", roundInfoId)
        intent.putExtra("self_team_id", self_team_id)
        intent.putExtra("correct_words", mCorrectWords)
        intent.putExtra("auto_commit", 0)
        val bundle = Bundle()
        bundle.putParcelableArrayList("commit_list_key", pendingSubmitList)
        intent.putExtra("commit_list_key", bundle)
        startActivity(intent)
        finish()
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityWirteCompetitionBinding {
        return ActivityWirteCompetitionBinding::inflate
    }

    /**
     * Reads the extras, which must contain the `!!` strings, then starts the count-down and round
     * polling, requests the book and prepares the page cache and the character list.
     */
    override fun initData() {
        mActivityName = intent.getStringExtra("activity_name")!!
        mContestantName = intent.getStringExtra("contestant")!!
        recordId = intent.getIntExtra("current_record_id", -1)
        roundInfoId = intent.getIntExtra("round_info_id", -1)
        self_team_id = intent.getIntExtra("self_team_id", -1)
        answerTime = intent.getIntExtra("answer_time", 0)
        mCorrectWords = intent.getStringExtra("correct_words")!!
        binding.strokeView.setStrokeWidth(0.4f)

        binding.tvActivityName.text = mActivityName

        // Any earlier count-down is cancelled first, so only one runs.
        dotLoadingDialog?.cancel()
        dotLoadingDialog = GlobalScope.launch(Dispatchers.Main) {
            CompetitionCountDown(this@WriteCompetitionActivity)
        }

        previewCache = GlobalScope.launch(Dispatchers.Main) {
            PollRoundLoop(this@WriteCompetitionActivity)
        }
        // Requests the book with id "46", the only book the pen callback accepts.
        requestBook("46", false, null, 5, null)

        // The page caches live under this user's folder of the external files dir, where the draft paths point.
        PenCacheManager.instance.init(this, UserSession.getUserId())
        // The first binding is for page 0, the initial value of currentPage.
        mCacheFileId = mContestantName + recordId + "-" + currentPage

        // Posted so the binding happens after the stroke view is attached.
        binding.strokeView.post {
            binding.strokeView.bindPageCache(mCacheFileId)
        }

        // For example, " A B C " becomes "ABC", so three empty entries are added below.
        mCorrectWords = mCorrectWords.trim()
        mCorrectWords = mCorrectWords.replace(" ", "")
        for(i in mCorrectWords.indices) {
            correctWordsList.add("")
        }
        binding.rvWroteWords.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.HORIZONTAL }
        binding.rvWroteWords.addItemDecoration(ItemSpacingDecoration(ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(5f))))
        binding.rvWroteWords.adapter = refreshWordsAdapter
    }

    override fun initViews() {
        // The `!!` expects this drawable to decode; the bitmap is the background behind each box.
        mWriteBitmap = ImageUtils.getBitmap(this, R.drawable.ic_tianzige_red)!!
    }

    override fun initListeners() {
        binding.toolbar.apply {
            // The back icon is hidden, but its listener is still registered.
            ivToolbarBack.visibility = View.GONE
            setDebouncedClickListener(ivToolbarBack, this@WriteCompetitionActivity, false)
            setDebouncedClickListener(ivDrameRen, this@WriteCompetitionActivity, false)
        }
        setDebouncedClickListener(binding.layoutClear, this, false)
        // Each finished stroke joins currentStroke and the bound page's stroke queue.
        PenStrokeRecorder.onStrokeComplete = { stroke ->
            currentStroke.add(stroke)
            // The bound character's page cache keeps the stroke; leaving the page writes it to the draft's stroke file.
            PenCacheManager.instance.cacheData?.strokeQueue?.add(stroke)
        }
    }

    /**
     * 绑定笔的连接状态，状态变化时刷新笔图标。
     */
    override fun onPenResume() {
        // The callback refreshes the pen icon whenever the connection state changes.
        PenConnectManager.getInstance().bind(this, {
            updatePenStatus()
        }, null)
    }

    private fun updatePenStatus() {
        if (PenManager.INSTANCE.isConnected()) {
            binding.toolbar.apply {
                ivDrameRen.setImageResource(R.drawable.ic_smart_pen_connected)
            }
        } else {
            binding.toolbar.apply {
                ivDrameRen.setImageResource(R.drawable.ic_smart_pen_disconnect)
            }
        }
    }

    override fun onBackPressed() {
        // Back opens the confirmation dialog instead of leaving.
        exitDialog.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Built once on first use; confirming calls super.onBackPressed, which is the only way Back
     * actually leaves.
     */
    private val exitDialog: CommonDialog by lazy {
        val builder =
            CommonDialog.CommonDialogBuilder()
                .setTitle(getString(R.string.dialog_default_title))
                .setMessage(getString(R.string.competition_activity_exit_confirm_tips))
                .setCancelText(getString(R.string.cancel))
                .setCancelAction(DismissDialogAction.INSTANCE)
                .setConfirmText(getString(R.string.confirm))
                .setConfirmAction {
                    // 确认退出时走系统的返回处理
                    super.onBackPressed()
                }
                .build()

        builder
    }

    /**
     * submitResults reads this flag and resets it.
     */
    var isCommitRequested: Boolean = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> onBackPressed()
            R.id.ivDrameRen -> PenConnectManager.getInstance().connect()
            // Clears the current character: its cache and its draft folder are deleted.
            R.id.layout_clear -> savePage(currentPage, true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        previewCache?.cancel()
        dotLoadingDialog?.cancel()
        // The callback is cleared only if it is still this screen's, so another screen's callback
        // is not removed.
        if (PenManager.INSTANCE.penCallback == penCallback) {
            PenManager.INSTANCE.penCallback = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The pen callback is registered on each resume, and onStop disconnects every pen.
        PenManager.INSTANCE.setPenCallback(penCallback)
        PenManager.INSTANCE.connectionListener = PenConnectManager.getInstance().connectionListener
        updatePenStatus()
    }

    override fun onStop() {
        super.onStop()
        PenManager.INSTANCE.disconnectAll()
    }

    /** Runs super.onBackPressed for the exit dialog's confirm action (DismissAndRetryWriteAction). */
    fun callSuperBackPressed() = super.onBackPressed()

    /** Hands each round-poll state to the given step (PollRoundLoop with RoundEndLambda). */
    class RoundPollObserver(private val step: Function1<Any?, Any?>) : Observer<Any?> {
        // Passes each emitted value straight to the step and ignores its result.
        override fun onChanged(value: Any?) {
            step.invoke(value)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Static entry points for Java callers, forwarding to the instance methods.
         */
        @JvmStatic
        fun refreshStrokeView(activity: WriteCompetitionActivity) = activity.refreshStrokeView(activity)

        @JvmStatic
        fun invokeSuperOnBackPressed(activity: WriteCompetitionActivity) = activity.callSuperBackPressed()
    }
}
