/*
 * Shows a paged list in a swipe-to-refresh RecyclerView, with a toolbar whose right button toggles
 * a delete mode on the list adapter. Pages from the view model's flow go to the adapter only while
 * the activity is started. A separate status live data shows or dismisses a loading dialog. The
 * activity is the click callback for both toolbar views and routes them through onClick.
 */
package com.welrora.xzwy.mvvm.drameren.activity

import activityresult.RefreshListener
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.click.ClickCallback
import app.click.ClickListeners
import app.paging.PenBaseActivity
import app.ui2.LoadingDialog
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.ActivityDrameRenListBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import drameren.PenListAdapter
import drameren.PenListViewModel

class DrameRenListActivity : PenBaseActivity<ActivityDrameRenListBinding>(), ClickCallback {

    val viewModel: PenListViewModel by viewModels()

    /**
     * Built on first use; inside apply, this is the adapter itself, so the observer receives both
     * the adapter and the activity.
     */
    val adapter: PenListAdapter by lazy {
        PenListAdapter(PenItemClickHandler(this)).apply {
            setLoadStateObserver(DrameRenLoadStateObserver(this, this@DrameRenListActivity))
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityDrameRenListBinding {
        return ActivityDrameRenListBinding::inflate
    }

    override fun initData() {
        lifecycleScope.launch {
            // whenStarted pauses collection while the lifecycle is below STARTED and cancels it
            // when the lifecycle is destroyed.
            lifecycle.whenStarted {
                viewModel.pagingFlow.collect {
                    adapter.submitData(it)
                }
            }
        }
        //通过标记符来监听列表状态
        viewModel.pagingLiveData.observe(this) {
            // Branches are checked in order, so a status flagged as both loading and success shows
            // the dialog; a status with no flag set changes nothing.
            when {
                it.isLoading -> {
                    LoadingDialog.showLoading(this)
                }

                it.isSuccess -> {
                    LoadingDialog.dismiss()
                    // Only success tells the adapter loading is complete; failure just hides the
                    // dialog.
                    adapter.onLoadComplete()
                }

                it.isFailed -> {
                    LoadingDialog.dismiss()
                }
            }
        }
    }

    override fun initViews() {
        binding.layoutToolbar.apply {
            tvToolbarRight.visibility = View.VISIBLE
            tvToolbarRight.setText(R.string.manage)

            ClickListeners.setDebouncedClickListener(layoutToolbarBack, this@DrameRenListActivity, false)
            ClickListeners.setDebouncedClickListener(tvToolbarRight, this@DrameRenListActivity, false)

            tvToolbarTitle.setText(R.string.smart_pen)
        }

        with(binding) {
            swipeRefreshLayout.apply {
                setColorSchemeResources(R.color.colorPrimary)
                setOnRefreshListener(RefreshListener(6, this@DrameRenListActivity))
            }
            recyclerView.adapter = adapter
        }
    }

    override fun initListeners() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutToolbarBack -> {
                finish()
            }

            R.id.tvToolbarRight -> {
                // Flips delete mode, for example from false to true, which switches the button
                // label from manage to complete.
                adapter.showDelete = !adapter.showDelete
                binding.layoutToolbar.apply {
                    if (adapter.showDelete) tvToolbarRight.setText(R.string.complete)
                    else tvToolbarRight.setText(R.string.manage)
                }
                // Rebinds every current item so each row reflects the new showDelete value.
                adapter.notifyItemRangeChanged(0,adapter.itemCount)
            }
        }
    }

    companion object{
        const val DEFAULT_INDEX = 0
        const val DEFAULT_FLAG = 0
    }
}
