/*
 * Shows a paged, pull-to-refresh list of workbooks for one course type, titled according to that
 * type. initViews reads courseType from the intent, and initData passes it to the view model's
 * fetchData and pushes each emitted paging snapshot into the adapter. fetchData gets whatever
 * courseType holds when initData runs, so initViews must run first for the intent value to take
 * effect.
 */
package com.welrora.xzwy.mvvm.normal.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import activityresult.RefreshHandler
import adapter.WorkBookAdapter
import app.click.ClickCallback
import app.click.onDebouncedClick
import app.paging.PenBaseActivity
import app.workbook2.HomeViewModel
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityArbitraryPracticeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArbitraryPracticeActivity : PenBaseActivity<ActivityArbitraryPracticeBinding>(),
    ClickCallback {

    override fun getBindingInflater(): (LayoutInflater) -> ActivityArbitraryPracticeBinding =
        ActivityArbitraryPracticeBinding::inflate
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Stays 2 when the intent has no "courseType" extra, and the value 7 switches the toolbar
     * title.
     */
    private var courseType: Int = 2

    /**
     * Created on first access and then reused, so the click handler and load-state listener are
     * attached only once.
     */
    private val adapter by lazy {
        WorkBookAdapter(ArbitraryPracticeBookClickHandler(this) as (com.welrora.xzwy.mvvm.model.WorkBookBean) -> Unit).apply {
            addLoadStateListener(ArbitraryPracticeLoadStateHandler(this, this@ArbitraryPracticeActivity) as (androidx.paging.CombinedLoadStates) -> Unit)
        }
    }

    override fun initListeners() {
        binding.rvMyWorkbook.adapter = adapter
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener(
            RefreshHandler(
                6,
                this@ArbitraryPracticeActivity,
            ),
        )
    }

    override fun initViews() {
        courseType = intent.getIntExtra("courseType", 2)
        // For example, courseType 7 gives practice_9, while 2 or any other value gives
        // arbitrary_practice.
        val titleId = if (courseType == 7)
            R.string.practice_9
        else
            R.string.arbitrary_practice
        binding.layoutToolbar.run {
            // Taps are routed to this activity's onClick through its ClickCallback implementation.
            layoutToolbarBack.onDebouncedClick(
                cycle = false,
                callback = this@ArbitraryPracticeActivity,
            )
            title.setText(titleId)
        }
    }

    /**
     * Only the toolbar back id is handled, so a null view or any other id does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.layoutToolbarBack -> {
                finish()
            }
        }
    }

    override fun initData() {
        lifecycleScope.launch {
            // whenStarted pauses this block while the activity is below STARTED, so pages are not
            // submitted in the background.
            lifecycle.whenStarted {
                // collectLatest cancels an unfinished submitData when newer PagingData arrives, so
                // the list always shows the latest snapshot.
                viewModel.fetchData(courseType).collectLatest {
                    adapter.submitData(it)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
