/*
 * Shows a paged, pull-to-refresh list of work-book entries from HomeViewModel, placing the content
 * below the status bar. Paging data from fetchData(0) is handed to a lazily built WorkBookAdapter
 * while the fragment is started. Either refresh path sets scrollToTopPending before reloading, and
 * a separate load-state collector clears that flag and jumps to the first item once the refresh
 * settles.
 */
package com.welrora.xzwy.mvvm.normal.fragment

import adapter.WorkBookAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.paging.LoadState
import app.paging.BaseFragment
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.FragmentMainItem2Binding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.workbook2.HomeViewModel

class MainItemFragment2 : BaseFragment<FragmentMainItem2Binding>() {

    /**
     * Set by a refresh and cleared by the load-state collector, so only a user-requested reload
     * scrolls to the top.
     */
    private var scrollToTopPending = false
    private val ViewModel: HomeViewModel by viewModels()

    override fun getBindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, FragmentMainItem2Binding> {
        return FragmentMainItem2Binding::inflate
    }

    override fun initView() {
        // Push the content below the system status bar
        val resources = binding.spaceView.context.resources
        val statusBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        // Adds the status bar height to the existing top padding, e.g. 8 px of padding plus a 63
        // px bar gives 71 px.
        val navigationBarHeight = binding.spaceView.paddingTop + statusBarHeight
        binding.spaceView.setPadding(
            binding.spaceView.paddingLeft,
            navigationBarHeight,
            binding.spaceView.paddingRight,
            binding.spaceView.paddingBottom
        )
        binding.recyclerView.adapter = adapter
    }

    override fun initListener() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener { scrollToTopPending = true; adapter.refresh() }
    }

    override fun initData() {
        lifecycleScope.launch {
            lifecycle.whenStarted {
                // Emits once per change of the refresh state and keeps only NotLoading, so the
                // scroll waits for a completed refresh. An Error state leaves the flag set until a
                // later NotLoading.
                adapter.loadStateFlow
                    .distinctUntilChangedBy { it.source.refresh }
                    .filter { it.source.refresh is LoadState.NotLoading }
                    .collect {
                        if (scrollToTopPending) {
                            binding.recyclerView.scrollToPosition(DEFAULT_POSITION)
                            scrollToTopPending = false
                        }
                    }
            }
        }

        lifecycleScope.launch {
            lifecycle.whenStarted {
                // collectLatest drops an unfinished submitData when newer PagingData arrives.
                ViewModel.fetchData(0).collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
            }
        }
    }

    /**
     * Built on first use, which wires the item-click action and the load-state listener to this
     * fragment.
     */
    private val adapter: WorkBookAdapter by lazy {
        WorkBookAdapter(OpenWorkRecordAction(this) as (com.welrora.xzwy.mvvm.model.WorkBookBean) -> Unit).apply {
            addLoadStateListener(MainItemLoadStateObserver(this, this@MainItemFragment2) as (androidx.paging.CombinedLoadStates) -> Unit)
        }
    }

    /** The pull-to-refresh as Java runs it (CallbackAdapter's refresh): reload and scroll back to the top. */
    fun refreshFromTop() {
        // Set before refresh() so the collector finds it when the new refresh state arrives.
        scrollToTopPending = true
        adapter.refresh()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
