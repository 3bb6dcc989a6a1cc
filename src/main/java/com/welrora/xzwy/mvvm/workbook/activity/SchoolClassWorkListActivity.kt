/*
 * Shows a paged, pull-to-refresh list of class works for one classroom and passes smart-pen dots
 * on only during the lesson's time window. initViews reads the intent extras. initData starts
 * paging, which reads classRoomId, so classRoomId must be set before the source factory runs or
 * the lateinit access throws. onResume registers dotListener, which checks each dot against
 * startTime and endTime before adding it or opening a page.
 */
package com.welrora.xzwy.mvvm.workbook.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.ToastUtil
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import adapter.SchoolClassWorkAdapter
import app.paging.PenBaseActivity
import app.ble2.PenManager
import app.click.ClickCallback
import click.setDebouncedClickListener
import app.ui2.ItemSpacingDecoration
import app.update.CommonDialog
import app.pen.common.PenConnectManager
import app.utils.ScreenUtils
import app.workbook2.EmptyViewModel
import com.welrora.drameren.model.DotUnit
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.SchoolClassWorkListActivityBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy

/**
 * Also handles its own toolbar clicks through ClickCallback.onClick.
 */
class SchoolClassWorkListActivity : PenBaseActivity<SchoolClassWorkListActivityBinding>(), ClickCallback {

    private val viewModel: EmptyViewModel by viewModels()
    /**
     * The spinner shows while a refresh is loading. The empty layout shows only when the refresh
     * has finished with zero items, so a refresh that ends in LoadState.Error hides both.
     */
    private val adapter by lazy {
        SchoolClassWorkAdapter { onWorkItemClick(it) }.apply {
            addLoadStateListener {
                binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
                binding.layoutListEmpty.visibility =
                    if (it.refresh is LoadState.NotLoading && itemCount == 0) View.VISIBLE else View.GONE
            }
        }
    }

    lateinit var classRoomId: String

    /**
     * 课程开始时间, 单位：秒
     */
    @JvmField var startTime = 0

    /**
     * 课程结束时间, 单位：秒
     */
    @JvmField var endTime = 0

    /**
     * Wall-clock time in seconds, set on each resume and on each dot that passes the pen-update
     * check.
     */
    private var lastTick = 0L

    /** The teacher id of the class, which the record detail screen gets as teacherId. */
    @JvmField var classId = ""

    /** A tapped class work opens its record detail. */
    fun onWorkItemClick(item: com.welrora.xzwy.mvvm.model.SchoolClassWorkListBean.SchoolClassWorkBean) {
        WorkItemClickLambda(this).invoke(item)
    }

    /**
     * When true, the next change in the source's refresh state scrolls the list to the top and
     * clears this flag.
     */
    var shouldScrollToTop = false

    /**
     * The first resume skips adapter.refresh(), because the Pager collection in initData already
     * loads the first page.
     */
    private var firstResume = true

    override fun getBindingInflater(): (LayoutInflater) -> SchoolClassWorkListActivityBinding =
        SchoolClassWorkListActivityBinding::inflate

    override fun initData() {
        lifecycleScope.launchWhenCreated {
            // Filtering on source.refresh means append and prepend changes do not run this block;
            // only changes in refresh state do.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.source.refresh }
                .collect {
                    if (shouldScrollToTop) {
                        binding.recyclerView.scrollToPosition(0)
                        shouldScrollToTop = false
                    }
                }
        }
        lifecycleScope.launchWhenCreated {
            // With prefetchDistance 10, the next page of 10 is requested once the list is within
            // 10 items of its loaded end.
            Pager(
                PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 10
                )
            ) {
                app.workbook2.SchoolClassWorkListSource(classRoomId)
            }.flow.cachedIn(viewModel.viewModelScope).collectLatest { adapter.submitData(it) }
        }
    }

    override fun initListeners() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener {
            adapter.refresh()
        }
    }

    override fun initViews() {
        // Both string extras use !!, so a missing classRoomId or teacherId throws. Missing times
        // default to 0.
        classRoomId = intent.getStringExtra("classRoomId")!!
        startTime = intent.getIntExtra("startTime", 0)
        endTime = intent.getIntExtra("endTime", 0)
        pendingCount = endTime
        val teacherId = intent.getStringExtra("teacherId")!!
        classId = teacherId

        // Inherited pen-page fields are given the teacher and classroom ids, as their values are
        // used by code not defined here.
        currentBookId = teacherId
        currentPageId = classRoomId

        binding.toolbar.layoutToolbarBack.setDebouncedClickListener(this, false)
        binding.toolbar.ivDrameRen.setDebouncedClickListener(this, false)
        binding.toolbar.tvTitle.setText(R.string.school_class_work)

        binding.recyclerView.adapter = adapter

        // A base of 20 is scaled to the screen and then turned into pixels for the gap between
        // items.
        val itemSpacing = ScreenUtils.dpToPx(ScreenUtils.scaleToScreen(20f))
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(itemSpacing))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutToolbarBack -> finish()
            // The pen icon starts a pen connection; its image is updated later by
            // updateDrameRenIcon.
            R.id.ivDrameRen -> PenConnectManager.getInstance().connect()
        }
    }

    override fun onResume() {
        super.onResume()
        lastTick = System.currentTimeMillis() / 1000
        updateDrameRenIcon()
        // dotListener is built when the activity is constructed, so it exists before the first
        // resume registers it.
        PenManager.INSTANCE.setPenCallback(dotListener)
        if (!firstResume) {
            adapter.refresh()
        }
        firstResume = false
    }

    override fun onPenResume() {
        PenConnectManager.getInstance().attach(this, { updateDrameRenIcon() }, null)
    }

    private fun updateDrameRenIcon() {
        if (PenManager.INSTANCE.isConnected) {
            binding.toolbar.ivDrameRen.setImageResource(R.drawable.ic_smart_pen_connected)
        } else {
            binding.toolbar.ivDrameRen.setImageResource(R.drawable.ic_smart_pen_disconnect)
        }
    }

    private val dotListener = object : PenManager.DotListener {

        override fun onDot(dot: DotUnit) {
            if (!app.ota.OtaManager.getInstance().canWrite) {
                // The tip is shown once per stroke, on pen-down. Dots are dropped while a pen
                // update blocks writing.
                if (dot.type == DotUnit.DotType.PEN_DOWN) {
                    androidx.activity.ToastUtil.showToast(R.string.smart_pen_ota_update_write_tip)
                }
                return
            }
            // lastTick is refreshed before the end and start checks, so both compare this dot's
            // time, in seconds. An endTime of 0 (extra missing) rejects all dots.
            lastTick = System.currentTimeMillis() / 1000
            // Both bounds are inclusive: with endTime 1000, a dot at 1000 passes and one at 1001
            // is dropped. The dialog shows only on pen-up, once per stroke.
            if (lastTick > endTime) {
                if (dot.type == DotUnit.DotType.PEN_UP) {
                    endDialog.show(supportFragmentManager, "CommonDialog")
                }
                return
            }
            // With startTime 900, a dot at 899 is dropped and shows the not-started dialog on
            // pen-up.
            if (lastTick < startTime) {
                if (dot.type == DotUnit.DotType.PEN_UP) {
                    notStartDialog.show(supportFragmentManager, "CommonDialog")
                }
                return
            }
            // A dot inside the window closes any time-window dialog left open by an earlier
            // stroke.
            endDialog.dismiss()
            notStartDialog.dismiss()
            PenManager.INSTANCE.addDot(dot)
            // Only a pen-down with no request running and skipDotEvents clear opens the page. The
            // flag is set before openPage, so later dots in the stroke do not open it again.
            if (!isRequesting && !skipDotEvents && dot.type == DotUnit.DotType.PEN_DOWN) {
                skipDotEvents = true
                openPage(
                    dot.penType,
                    dot.bookId.toString(),
                    dot.pageId.toString()
                )
            }
        }
    }

    /**
     * Built on first use. Both dialogs share the tag "CommonDialog" and have empty confirm
     * actions.
     */
    private val endDialog by lazy {
        val builder = CommonDialog.Builder().apply {
            title = getString(R.string.dialog_default_title)
            message = getString(R.string.school_class_work_tip_end)
            confirmText = getString(R.string.confirm)
            confirmAction = { }
        }
        builder.build()
    }

    private val notStartDialog by lazy {
        val builder = CommonDialog.Builder().apply {
            title = getString(R.string.dialog_default_title)
            message = getString(R.string.school_class_work_tip_not_start)
            confirmText = getString(R.string.confirm)
            confirmAction = { }
        }
        builder.build()
    }
}
