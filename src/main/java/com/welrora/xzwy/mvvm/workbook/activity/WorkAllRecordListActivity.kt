/*
 * Shows one book's records as a paged list, filtered by page number, a date range and two toggle
 * flags. The filters live in this activity's fields, and every filter change ends in refreshList.
 * refreshList cancels the previous collection job, builds a new Pager whose source factory gets
 * the current filter values, and feeds the pages to the lazily created adapter. The launching
 * intent must carry courseId, bookId, bookName and a bundle holding the page list; initListeners
 * reads them, and refreshList needs courseId and bookId to be set first. onResume and onPause
 * attach and detach the pen connection listener and refresh the pen icon.
 */
package com.welrora.xzwy.mvvm.workbook.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.google.android.material.datepicker.MaterialDatePicker
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityWorkbookPageRecordListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import app.workbook2.HomeViewModel
import viewmodel.RecordListPagingSourceFactory
import app.workbook2.WriteInfoViewModel
import java.util.ArrayList
import app.click.ClickCallback
import app.click.ClickListeners
import app.paging.PenBaseActivity
import app.pen.common.PenConnectManager
import app.ble2.PenManager
import app.workbook.callback.DatePickerCallbackB
import app.workbook.callback.DateRangeValidatorB
import app.workbook.callback.PageNumberEditorListener
import app.workbook.callback.WorkPageBinder
import app.playback.WheelGradeDialog
import app.utils.DateTimeUtils
import app.keyboard.KeyboardUtil as ToastUtil
import adapter.WorkBookPageRecordAdapter
import androidx.core.util.Pair

class WorkAllRecordListActivity : PenBaseActivity<ActivityWorkbookPageRecordListBinding>(), ClickCallback {


    /**
     * Set from the launching intent in initListeners; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookId: String
    private lateinit var courseId: String
    /**
     * Null or empty when the launcher passed no pages. initListeners picks which of two views to
     * show from this, and the tvPageGrade click opens the page dialog only when it is non-null.
     */
    @JvmField var bookPageInfoList: ArrayList<BookPageInfo>? = null
    private var wallSelected: Boolean = false
    private var trophySelected: Boolean = false
    /**
     * -1 means no page filter. Values above 0 make tvToolbarRight visible in refreshList.
     */
    private var pageNumber: Int = -1
    /**
     * Kept in seconds, as is endTime. 0 means no range has been picked: the calendar then opens on
     * today, and tvRest sets both back to 0.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * -1 means no page has been chosen. It is handed to WheelGradeDialog and reset by tvRest.
     */
    @JvmField var selectedPageIndex: Int = -1
    /**
     * Holds the single live list collection; refreshList cancels it before starting another, so
     * only the newest filters reach the adapter.
     */
    private var refreshJob: Job? = null

    private val recordViewModel: HomeViewModel by viewModels()
    /**
     * Not a delegate, so this field holds the Lazy itself, and callers must read .value to get the
     * view model.
     */
    @JvmField val pageViewModel = viewModels<WriteInfoViewModel>()

    /**
     * Built on first access, which happens in initListeners after bookPageInfoList has been read
     * from the intent, so the adapter receives the intent's list.
     */
    private val adapter: WorkBookPageRecordAdapter by lazy {
        WorkBookPageRecordAdapter(
            bookPageInfoList,
            WorkRecordItemClickHandler(this) as (com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean) -> Unit,
            PageRecordClickHandler(this) as (com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean) -> Unit
        ).apply {
            // Inside apply, this is the adapter, so the load-state listener gets both the adapter
            // and the activity.
            this.addLoadStateListener(WorkAllRecordLoadStateListener(this, this@WorkAllRecordListActivity) as (androidx.paging.CombinedLoadStates) -> Unit)
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityWorkbookPageRecordListBinding {
        return ActivityWorkbookPageRecordListBinding::inflate
    }

    override fun initViews() {
        binding.apply {
            f.setColorSchemeResources(R.color.colorPrimary)
            f.setOnRefreshListener {
                refreshList()
            }

            // Every debounced click in this screen is routed to onClick below.
            ClickListeners.setDebouncedClickListener(c, this@WorkAllRecordListActivity, false)
            ClickListeners.setDebouncedClickListener(k, this@WorkAllRecordListActivity, false)
            ClickListeners.setDebouncedClickListener(j, this@WorkAllRecordListActivity, false)
            ClickListeners.setDebouncedClickListener(h, this@WorkAllRecordListActivity, false)
            ClickListeners.setDebouncedClickListener(i, this@WorkAllRecordListActivity, false)
            b.setOnEditorActionListener(PageNumberEditorListener(this@WorkAllRecordListActivity))
        }
    }

    override fun initObservers() {
        // Refresh the pen icon whenever the pen connection changes
        PenConnectManager.instance.addConnectionObserver(this, { updatePenIcon() }, null)
    }

    override fun initListeners() {

        // Each !! throws if the extra is absent; Companion.start always puts all four, so launches
        // through it meet this.
        courseId = intent.getStringExtra("courseId")!!
        bookId = intent.getStringExtra("bookId")!!
        val bookName = intent.getStringExtra("bookName")!!
        // The page list arrives nested in a Bundle under the same key, as Companion.start writes
        // it.
        val bookPages = intent.getBundleExtra("bookPageInfoList")!!
        bookPageInfoList = bookPages.getParcelableArrayList("bookPageInfoList")
        if (bookPageInfoList == null || bookPageInfoList!!.isEmpty()) {
            binding.b.visibility = View.VISIBLE
            binding.h.visibility = View.GONE
        } else {
            binding.b.visibility = View.GONE
            binding.h.visibility = View.VISIBLE
        }

        binding.g.apply {
            ClickListeners.setDebouncedClickListener(c, this@WorkAllRecordListActivity, false)
            ClickListeners.setDebouncedClickListener(b, this@WorkAllRecordListActivity, false)
            ClickListeners.setDebouncedClickListener(tvToolbarRight, this@WorkAllRecordListActivity, false)
            tvToolbarRight.setText(R.string.work_page_records)

            e.text = bookName
        }

        // Reading adapter here triggers its lazy creation.
        binding.e.adapter = adapter
    }

    /**
     * Reads the current filters and restarts paging from the first page.
     */
    fun refreshList() {
        // Empty text means no page filter (-1), the same value the reset branch stores. Non-digit
        // text or a number past Int range, such as "99999999999", is also treated as -1.
        pageNumber = if (binding.b.text.toString().isNotEmpty()) {
            binding.b.text.toString().toIntOrNull() ?: -1
        } else {
            -1
        }
        // The chosen page's own record list is offered only while one page is chosen.
        binding.g.tvToolbarRight.visibility = if (pageNumber > 0) View.VISIBLE else View.GONE
        ToastUtil.hide(this)
        // Cancelling also tears down the old Pager's cache, because cachedIn below is scoped to
        // that job's coroutine.
        refreshJob?.cancel()
        // The block waits until the lifecycle is at least CREATED. It is tied to lifecycleScope,
        // so it stops when the activity is destroyed.
        refreshJob = lifecycleScope.launchWhenCreated {
            val viewModel = recordViewModel
            // Pages of 10 records, prefetching 10 ahead
            val pager = Pager(
                PagingConfig(10, 10),
                null,
                RecordListPagingSourceFactory(
                    pageNumber, startTime, endTime, courseId, bookId, wallSelected, trophySelected
                )
            )
            // collectLatest cancels an unfinished submitData as soon as a newer PagingData is
            // emitted.
            pager.flow.cachedIn(this).collectLatest {
                adapter.submitData(it)
                binding.e.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Dispatches by view id; ids not listed here are ignored, and so is a null view.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> {
                finish()
            }

            R.id.ivDrameRen -> {
                PenConnectManager.instance.switchBluetooth()
            }

            R.id.tvToolbarRight -> {
                // The page number travels as a string. This button is only visible while
                // pageNumber > 0, so -1 is not sent from a visible button.
                startActivity(Intent(this, WorkbookPageRecordListActivity::class.java).putExtra("courseId", courseId)
                    .putExtra("bookId", bookId).putExtra("pageId", pageNumber.toString()).putExtra("bookName", binding.g.e.text.toString()))
            }

            R.id.icCalendar -> {
                // startTime and endTime are kept in seconds, the picker works in milliseconds
                val startDate = if (startTime > 0) startTime * 1000 else System.currentTimeMillis()
                val endDate = if (endTime > 0) endTime * 1000 else System.currentTimeMillis()
                // The confirmed range is turned back into seconds by integer division, so
                // 1_700_000_000_999 ms becomes 1_700_000_000. Each confirmation triggers one
                // refresh.
                val dateValidator = DateRangeValidatorB { startTimestamp, endTimestamp ->
                    startTime = startTimestamp / 1000
                    endTime = endTimestamp / 1000
                    refreshList()
                }

                val builder: MaterialDatePicker.Builder<Pair<Long, Long>> =
                    MaterialDatePicker.Builder.dateRangePicker()
                builder.setTheme(R.style.DatePickerRangeStyle)
                builder.setSelection(Pair(DateTimeUtils.toSelectionMillis(startDate), DateTimeUtils.toSelectionMillis(endDate)))
                val picker = builder.build()
                picker.addOnPositiveButtonClickListener(DatePickerCallbackB(dateValidator))
                picker.show(supportFragmentManager, picker.toString())
            }

            R.id.tvWall -> {
                // Each toggle flips its flag, swaps its view's background to match, and refreshes.
                // Both flags use the same pair of drawables.
                wallSelected = !wallSelected
                if (wallSelected) {
                    binding.k.setBackgroundResource(R.drawable.work_shape_wall_selected)
                } else {
                    binding.k.setBackgroundResource(R.drawable.work_shape_wall_select_none)
                }
                refreshList()
            }

            R.id.tvTrophy -> {
                trophySelected = !trophySelected
                if (trophySelected) {
                    binding.j.setBackgroundResource(R.drawable.work_shape_wall_selected)
                } else {
                    binding.j.setBackgroundResource(R.drawable.work_shape_wall_select_none)
                }
                refreshList()
            }

            R.id.tvPageGrade -> {
                // The dialog gets the current selectedPageIndex and a WorkPageBinder wrapping this
                // activity.
                if (bookPageInfoList != null) {
                    val wheelGradeDialog = WheelGradeDialog(
                        bookPageInfoList!!, selectedPageIndex, WorkPageBinder(this)
                    )
                    wheelGradeDialog.show(supportFragmentManager, WheelGradeDialog.TAG)
                }
            }

            // Puts every filter back to its initial value, then refreshes once, so the list is
            // reloaded a single time rather than once per filter.
            R.id.tvRest -> {
                startTime = 0
                endTime = 0
                wallSelected = false
                binding.k.setBackgroundResource(R.drawable.work_shape_wall_select_none)
                trophySelected = false
                binding.j.setBackgroundResource(R.drawable.work_shape_wall_select_none)
                pageNumber = -1
                binding.b.setText("")
                binding.h.setText(R.string.work_list_param_hint_input_page_number1)
                selectedPageIndex = -1
                // Hides through ToastUtil only when ToastUtil reports it as showing.
                if (ToastUtil.isShowing(this)) {
                    ToastUtil.hide(this)
                }
                refreshList()
            }
        }
    }

    /**
     * Called from the connection observer registered in initObservers and on every onResume.
     */
    fun updatePenIcon() {

        if (PenManager.INSTANCE.isConnected) {
            binding.g.b.setImageResource(R.drawable.ic_smart_pen_connected)
        } else {
            binding.g.b.setImageResource(R.drawable.ic_smart_pen_disconnect)
        }
    }

    override fun initData() {
        refreshList()
    }

    /**
     * Lets onResume skip adapter.onPenResume on the first resume and run it on every later one.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        // Attached again on each resume because onPause clears it.
        PenManager.INSTANCE.connectionListener = PenConnectManager.instance.listener
        updatePenIcon()
        if (!firstResume) adapter.onPenResume()
        firstResume = false
    }

    override fun onPause() {
        super.onPause()

        // Pens are disconnected whenever the screen leaves the foreground; onResume restores the
        // listener and the icon.
        PenManager.INSTANCE.disconnectAll()
        PenManager.INSTANCE.connectionListener = null
    }

    /** The LiveData observer the Java steps of this screen wrap their callbacks in. */
    class ObserverWrapper(private val function: Function1<Any?, Any?>) : androidx.lifecycle.Observer<Any?> {
        /**
         * Passes each value to the wrapped function and drops the function's return value.
         */
        override fun onChanged(value: Any?) {
            function.invoke(value)
        }
    }

    /** The launcher under the name the Java screens call: the companion's start. */
    object Launcher {
        /**
         * JvmStatic lets Java call Launcher.start without going through an instance.
         */
        @JvmStatic
        fun start(context: Context, bookId: String, bookName: String, courseId: String, bookPages: ArrayList<BookPageInfo>?) =
            Companion.start(context, bookId, bookName, courseId, bookPages)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Fills the extras exactly as initListeners reads them, including the page list nested in
         * a Bundle.
         */
        fun start(
            context: Context,
            bookId: String,
            bookName: String,
            courseId: String,
            bookPages: ArrayList<BookPageInfo>?
        ) {
            val intent = Intent(context, WorkAllRecordListActivity::class.java)
            intent.putExtra("bookId", bookId)
            intent.putExtra("bookName", bookName)
            intent.putExtra("courseId", courseId)
            val data = Bundle()
            // A null list is stored as-is; the receiver's getParcelableArrayList then returns
            // null, and initListeners handles null like an empty list.
            data.putParcelableArrayList("bookPageInfoList", bookPages)
            intent.putExtra("bookPageInfoList", data)
            context.startActivity(intent)
        }
    }
}
