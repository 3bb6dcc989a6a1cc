/*
 * Shows a paged list of dictation records, built like the lesson list but with no intent input.
 * The toolbar title is a fixed string resource, and the pager's source factory is the shared
 * EmptyStateFactory.instance rather than one built per course. initViews attaches the lazily built
 * adapter. initData streams pages into that adapter from a flow cached in the view model's scope.
 * initListeners wires swipe-to-refresh to RecordRefreshListener and the back icon to finish().
 */
package com.welrora.xzwy.mvvm.dictation.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.click.ClickCallback
import app.click.ClickListeners
import app.paging.PenBaseActivity
import app.refresh.RecordRefreshListener
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.DictationRecordListActivityBinding
import dictation2.DictationRecordAdapter
import dictation3.EmptyStateFactory
import dictation3.WorkBookViewModel
import kotlinx.coroutines.flow.collectLatest

class DictationRecordListActivity :
    PenBaseActivity<DictationRecordListActivityBinding>(),
    ClickCallback {

    val viewModel by viewModels<WorkBookViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Created on first access in initViews; the load-state handler receives the adapter (this
     * inside apply) and the activity.
     */
    val adapter: DictationRecordAdapter by lazy {
        DictationRecordAdapter(RecordItemClickHandler(this))
            .apply {
                addLoadStateListener(DictationRecordListLoadStateHandler(this, this@DictationRecordListActivity))
            }
    }

    override fun initData() {

        lifecycleScope.launchWhenCreated {
            // 创建分页流
            val pager = Pager(PagingConfig(pageSize = 20, prefetchDistance = 20), pagingSourceFactory = EmptyStateFactory.instance)
            // 将分页流缓存到ViewModelScope
            val cachedFlow = pager.flow.cachedIn(viewModel.viewModelScope)

            cachedFlow.collectLatest { pagingData ->
                // 提交分页数据到适配器进行展示
                adapter.submitData(pagingData)
            }
        }

    }

    override fun initListeners() {
        ClickListeners.setDebouncedClickListener(binding.toolbar.ivToolbarBack, this, false)
        val colors = intArrayOf(R.color.colorPrimary)
        // The spread passes the single colour resource as the vararg the refresh layout expects.
        binding.swipeRefreshLayout.setColorSchemeResources(*colors);
        binding.swipeRefreshLayout.setOnRefreshListener(RecordRefreshListener(this))
    }

    override fun initViews() {

        binding.toolbar.tvToolbarTitle.setText(R.string.dictation_record_list_title)
        binding.rvDictationRecord.adapter = adapter
    }


    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivToolbarBack -> {
                finish()
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> DictationRecordListActivityBinding =
        DictationRecordListActivityBinding::inflate

}
