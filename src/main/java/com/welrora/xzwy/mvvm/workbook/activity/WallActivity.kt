/*
 * Shows a paged list of workbook page records. initData builds a Pager over WallListSource in
 * pages of ten and feeds it to the adapter while the activity is at least STARTED. The adapter
 * hands item clicks to OpenRecordDetailHandler and reports load states to WallLoadStateListener,
 * and swipe-to-refresh asks the adapter to reload.
 */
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
import adapter.WallRecordAdapter
import app.paging.PenBaseActivity
import app.click.ClickCallback
import click.setDebouncedClickListener
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityWallBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.workbook2.HomeViewModel
import app.workbook2.WallListSource

class WallActivity : PenBaseActivity<ActivityWallBinding>(), ClickCallback {
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Built on first use, when initViews attaches it to the list, so the refresh listener and the
     * collector all share this one adapter.
     */
    private val adapter by lazy {
        WallRecordAdapter(
            OpenRecordDetailHandler(
                this@WallActivity
            ) as (com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean) -> Unit
        ).apply {
            addLoadStateListener(WallLoadStateListener(this, this@WallActivity) as (androidx.paging.CombinedLoadStates) -> Unit)
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityWallBinding =
        ActivityWallBinding::inflate

    override fun initListeners() {
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener {
                // Invalidates the current source, so the Pager factory below makes a new
                // WallListSource starting again at key 0.
                adapter.refresh()
            }
        }
    }

    override fun initViews() {
        binding.toolbar.ivToolbarBack.setDebouncedClickListener(this, false)
        binding.toolbar.tvToolbarTitle.setText(R.string.work_wall)
        binding.rvWorkbookPageRecord.adapter = adapter
    }

    override fun initData() {
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, each time building a new
            // Pager and loading from the first page again.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                Pager(
                    PagingConfig(pageSize = 10, initialLoadSize = 10)
                ) {
                    WallListSource(0)
                }.flow.cachedIn(this).collectLatest {
                    adapter.submitData(it)
                }
            }
        }
    }

    override fun onClick(view: View?) {
        // A null view is ignored, and only the toolbar back arrow has an action.
        view?.let {
            when (it.id) {
                R.id.ivToolbarBack -> {
                    finish()
                }
                else -> {}
            }
        }
    }

    companion object {
        const val defaultPage = 0
    }
}
