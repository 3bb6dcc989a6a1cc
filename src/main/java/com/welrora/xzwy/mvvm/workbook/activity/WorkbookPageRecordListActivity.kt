/*
 * Shows a three-column paged grid of records for one workbook page and keeps the toolbar pen icon
 * in step with the pen connection. initViews reads the ids from the intent, sets up the toolbar
 * and grid, and attaches the lazily built adapter. initData then builds a Pager from those ids and
 * feeds its pages to that adapter. The ids are lateinit, so initData and observeRecords throw if
 * they run before initViews has set them. onResume reinstalls the pen listener and reloads the
 * list, onStop disconnects every pen, and onDestroy clears the listener.
 */
package com.welrora.xzwy.mvvm.workbook.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import adapter.WorkBookPageRecordEditAdapter
import app.paging.PenBaseActivity
import app.ble2.PenManager.INSTANCE as PenManager
import app.click.ClickCallback
import click.setDebouncedClickListener
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityWorkbookPageRecordListBinding
import app.ui2.ItemSpacingDecoration
import kotlinx.coroutines.flow.collectLatest
import app.pen.common.PenConnectManager
import app.utils.ScreenUtils
import app.workbook2.HomeViewModel
import viewmodel.WorkbookPageRecordPagingSource
import app.workbook2.WriteInfoViewModel

/**
 * 练习册页面记录列表
 */
class WorkbookPageRecordListActivity :
    PenBaseActivity<ActivityWorkbookPageRecordListBinding>(), ClickCallback {

    // --- ViewModel ---
    private val recordListViewModel: HomeViewModel by viewModels()
    private val pageDataViewModel: WriteInfoViewModel by viewModels()

    // --- Intent 数据 ---
    lateinit var courseId: String
    lateinit var bookId: String
    lateinit var pageId: String

    // 适配器的懒加载实例
    private val recordAdapter: WorkBookPageRecordEditAdapter by lazy {
        // The adapter is built on first access, which is initViews setting it on the RecyclerView.
        // Each click action gets this activity.
        WorkBookPageRecordEditAdapter(
            onRecordClick = OpenRecordDetailAction(this),
            onAddClick = RefreshRecordListAction(this),
            onPageClick = CheckExistingDataAction(this)
        ).apply {
            // Registers the handler for every load-state change, including those caused by
            // refresh().
            addLoadStateListener(RefreshStateHandler(this@WorkbookPageRecordListActivity) as (androidx.paging.CombinedLoadStates) -> Unit)
        }
    }

    companion object {
        const val INITIAL_FLAG: Int = 0
        const val CLASS_FLAG: Int = 0
    }

    @JvmField var pendingRefresh = false

    override fun initData() {
        // 分页加载当前页的记录，并提交给适配器
        lifecycleScope.launchWhenCreated {
            // Page size 10 and prefetch distance 10. The factory builds a new paging source each
            // time the adapter refreshes.
            Pager(PagingConfig(10, 10)) {
                WorkbookPageRecordPagingSource(courseId, bookId, pageId)
            }.flow.cachedIn(recordListViewModel.viewModelScope).collectLatest { pagingData ->
                recordAdapter.submitData(pagingData)
            }
        }
    }

    override fun initObservers() {
        // 笔的连接状态变化时更新图标
        PenConnectManager.instance.observeConnectionState(this, { updatePenStatusIcon() }, null)
    }

    fun observeRecords() {
        // Each emission goes to a new handler instance, and only while this activity's lifecycle
        // is active.
        pageDataViewModel.getWriteInfo(bookId, pageId).observe(this) { WorkbookRecordListResultHandler(this).invoke(it) }
    }

    /** ========== 处理 [onClick] 方法 ========== */

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> {
                finish()
            }

            R.id.ivDrameRen -> {
                // 点击智能笔图标，执行连接操作
                PenConnectManager.instance.connect()
            }
        }
    }

    /**
     * 页面销毁时清除监听器
     */
    override fun onDestroy() {
        super.onDestroy()
        // PenManager holds a single listener field, so clearing it drops this screen's callback.
        PenManager.connectionListener = null
    }

    /**
     * 页面每次回到前台时，重新设置笔的连接监听，
     * 并立即更新图标状态
     */
    override fun onResume() {
        super.onResume()
        // onDestroy clears this listener, so it is set again each time the screen comes to the
        // front.
        PenManager.connectionListener = PenConnectManager.instance.connectionListener
        updatePenStatusIcon() // 回到页面时更新一次图标
        // 调用适配器的刷新方法
        recordAdapter.refresh()
    }

    /**
     * 页面进入后台时断开笔的连接
     */
    override fun onStop() {
        super.onStop()
        // Every pen is disconnected whenever the screen leaves the foreground. After returning,
        // the icon shows disconnected until the pen connects again.
        PenManager.disconnectAll()
    }

    /**
     * 根据 PenManager 的连接状态，更新工具栏上的智能笔图标
     */
    fun updatePenStatusIcon() {
        if (PenManager.isConnected()) {
            // 如果设备已连接，显示“已连接”图标
            binding.includeToolbar.ivDrameRen.setImageResource(R.drawable.ic_smart_pen_connected)
        } else {
            // 如果设备未连接，显示“未连接”图标
            binding.includeToolbar.ivDrameRen.setImageResource(R.drawable.ic_smart_pen_disconnect)
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityWorkbookPageRecordListBinding =
        ActivityWorkbookPageRecordListBinding::inflate

    override fun initViews() {
        // 1. 从 Intent 获取所需数据
        courseId = intent.getStringExtra("courseId")!!
        bookId = intent.getStringExtra("bookId")!!
        pageId = intent.getStringExtra("pageId")!!
        val bookName = intent.getStringExtra("bookName")!!
        // 2. 初始化工具栏
        val toolbar = binding.includeToolbar
        toolbar.ivToolbarBack.setDebouncedClickListener(this, false)
        // 同时为智能笔图标也添加防抖点击
        toolbar.ivDrameRen.setDebouncedClickListener(this, false)
        // For example, bookName "Math" gives "Math " followed by the work_page string formatted
        // with pageId.
        toolbar.toolbarTitle.text = "$bookName ${String.format(getString(R.string.work_page, pageId))}"

        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = layoutManager

        // 间距按屏幕换算（29）
        val spacing = ScreenUtils.roundToPx(ScreenUtils.scaleToScreen(29f))
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(spacing))
        binding.recyclerView.adapter = recordAdapter // 将懒加载的 Adapter 设置给 RecyclerView
    }

    override fun initListeners() {
        // 设置刷新动画的颜色
        binding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)

        // 用户下拉刷新时执行
        binding.swipeRefresh.setOnRefreshListener {
            recordAdapter.refresh()
        }
    }
}
