/*
 * Shows a paged list of after-class homework. The adapter is created lazily on first access in
 * initViews and registers a load-state listener that is given both the adapter and the activity.
 * Pull-to-refresh asks the adapter to reload. initData starts loading by running
 * RefreshListCoroutine with the activity in lifecycleScope, so the coroutine is cancelled when the
 * activity is destroyed.
 */
package com.welrora.xzwy.mvvm.talsatra.activity

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.ClickCallback
import app.click.ClickListeners
import app.homework.adapter.TalsaTraAdapter
import app.paging.PenBaseActivity
import app.workbook2.HomeViewModel
import com.welrora.xzwy.R
import databinding.ActivityAfterClassHomeworkBinding
import kotlinx.coroutines.launch
import talsatra.ui.RefreshListCoroutine

/**
 * The after-class homework list (SchoolMainActivity's after-class tile): the homework assigned to the user's
 * classrooms, paged (RefreshListCoroutine over TalsaTraListSource), with pull-to-refresh; a tap opens the
 * classroom's homework (ItemOpenHandler).
 */
class TalsaTraListActivity : PenBaseActivity<ActivityAfterClassHomeworkBinding>(), ClickCallback {
    /** The scope the pager caches its pages in. */
    val viewModel: HomeViewModel by viewModels()

    /**
     * A plain Lazy rather than a delegate, so callers read adapter.value. Inside the lazy block
     * this is the activity, which ItemOpenHandler receives.
     */
    val adapter = lazy {
        TalsaTraAdapter(ItemOpenHandler(this)).apply {
            // Inside apply, this is the adapter, so LoadStateHandler gets the adapter first and
            // the activity second.
            addLoadStateListener(LoadStateHandler(this, this@TalsaTraListActivity))
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> ActivityAfterClassHomeworkBinding =
        ActivityAfterClassHomeworkBinding::inflate

    override fun initViews() {
        ClickListeners.setDebouncedClickListener(binding.layoutToolbar.ivToolbarBack, this, false)
        binding.layoutToolbar.tvToolbarTitle.text = getString(R.string.after_class_homework)
        binding.rvWorkbookPageRecord.layoutManager = LinearLayoutManager(this)
        // This first access to adapter.value creates the adapter and its load-state listener.
        binding.rvWorkbookPageRecord.adapter = adapter.value
    }

    override fun initListeners() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // refresh on the paging adapter starts a new load from the start instead of appending.
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.value.refresh() }
    }

    override fun initData() {
        // RefreshListCoroutine receives the whole activity, so it can reach viewModel and adapter.
        lifecycleScope.launch { RefreshListCoroutine(this@TalsaTraListActivity).run() }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ivToolbarBack) {
            finish()
        }
    }
}
