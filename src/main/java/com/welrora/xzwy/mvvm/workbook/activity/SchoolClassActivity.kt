package com.welrora.xzwy.mvvm.workbook.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.PenBaseActivity
import app.click.ClickCallback
import click.setDebouncedClickListener
import app.workbook.callback.FirstFilterCollector
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.SchoolClassActivityBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import app.workbook2.EmptyViewModel
import app.workbook2.NewRepositoryLambda
import adapter.SchoolClassAdapter

/**
 * 学校班级列表页面
 */
class SchoolClassActivity : PenBaseActivity<SchoolClassActivityBinding>(), ClickCallback {

    // 是否需要滚动到顶部
    private var shouldScrollToTop = false

    // 用于判断是否是首次 onResume() 调用
    private var isFirstResume = true

    private val viewModel by viewModels<EmptyViewModel>()

    // 班级列表适配器
    private val adapter by lazy {
        SchoolClassAdapter(ClassItemClickLambda(this)).apply {
            addLoadStateListener(LoadStateObserver(this, this@SchoolClassActivity) as (androidx.paging.CombinedLoadStates) -> Unit)
        }
    }

    // region override

    override fun getBindingInflater(): (LayoutInflater) -> SchoolClassActivityBinding =
        SchoolClassActivityBinding::inflate

    override fun initData() {
        // 监听加载状态
        lifecycleScope.launch {
            // Collection stops when the screen drops below STARTED and restarts on return, so no
            // scroll happens while hidden.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                adapter.loadStateFlow
                    .distinctUntilChangedBy { it.source.refresh }
                    .collect(FirstFilterCollector {
                        if (shouldScrollToTop) {
                            binding.recyclerView.scrollToPosition(0)
                            shouldScrollToTop = false
                        }
                    })
            }
        }

        lifecycleScope.launch {
            // The Pager is built once and reused on each restart. With pageSize 10 and prefetchDistance 10,
            // the next page is requested once the user is within 10 items of the end.
            val classListFlow = Pager(
                PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 10
                ),
                pagingSourceFactory = NewRepositoryLambda.INSTANCE as () -> androidx.paging.PagingSource<Int, com.welrora.xzwy.mvvm.model.SchoolClassListBean.SchoolClassBean>
            ).flow
                .cachedIn(viewModel.viewModelScope)
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                classListFlow
                    .collectLatest { classList ->
                        adapter.submitData(classList)
                    }
            }
        }
    }

    override fun initListeners() {
        binding.run {
            swipeRefreshLayout.run {
                setColorSchemeResources(R.color.colorPrimary)
                setOnRefreshListener {
                    // Set before adapter.refresh() so the load-state collector scrolls to position 0
                    // after the refresh state changes, then clears the flag.
                    shouldScrollToTop = true
                    adapter.refresh()
                }
            }
        }
    }

    override fun initViews() {
        binding.run {
            // 初始化Toolbar
            layoutToolbar.run {
                layoutToolbarBack.setDebouncedClickListener(this@SchoolClassActivity, false)
                tvToolbarTitle.setText(R.string.school_class)
            }

            // 班级列表
            recyclerView.run {
                adapter = this@SchoolClassActivity.adapter
            }
        }
    }

    // endregion

    // region implements

    // 公共点击事件，用于处理Toolbar的返回键点击事件
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutToolbarBack -> finish()
        }
    }

    // endregion

    // region system

    override fun onResume() {
        super.onResume()
        // 只在非首次调用时重置数据
        if (!isFirstResume) {
            adapter.refresh()
        }
        // Cleared after the check, so only the first onResume skips adapter.refresh(). Every later
        // resume calls it.
        isFirstResume = false
    }

    // endregion
}
