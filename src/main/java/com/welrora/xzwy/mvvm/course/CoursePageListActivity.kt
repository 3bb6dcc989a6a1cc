/*
 * Shows one course's pages as a paged list with pull-to-refresh. initViews reads the book name and
 * course id from the intent, and initData builds a Pager whose source comes from
 * ContentLambda(courseId). The pager feeds each PagingData into the lazily created adapter, and a
 * refresh asks that adapter to reload. courseId must be set before initData builds the pager, or
 * the lateinit read throws.
 */
package com.welrora.xzwy.mvvm.course

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.paging.PenBaseActivity
import app.ble2.PenManager
import app.click.ClickCallback
import click.setDebouncedClickListener
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.CoursePageListActivityBinding
import course.CoursePageAdapter
import app.workbook2.ContentLambda
import app.workbook2.HomeViewModel

class CoursePageListActivity: PenBaseActivity<CoursePageListActivityBinding>(), ClickCallback {
    lateinit var bookName: String
    private lateinit var courseId: String
    private val viewModel: HomeViewModel by viewModels<HomeViewModel>()

    /**
     * Created on first access, which happens in initViews. The load-state handler receives both
     * the adapter and this activity.
     */
    private val adapter by lazy {
        CoursePageAdapter(PageClickHandler(this)).apply {
            addLoadStateListener(LoadStateHandler(this, this@CoursePageListActivity))
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> CoursePageListActivityBinding =
        CoursePageListActivityBinding::inflate

    override fun initListeners() {
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.colorPrimary)
            setOnRefreshListener(::onRefresh)
        }
    }

    override fun initViews() {
        // The book id is not used here, but the screen requires it to be passed
        intent.getStringExtra("bookId")!!
        // A missing bookName or courseId extra makes !! throw, so the screen fails at start.
        bookName = intent.getStringExtra("bookName")!!
        courseId = intent.getStringExtra("courseId")!!

        binding.toolbar.ivToolbarBack.setDebouncedClickListener(this, false)
        binding.toolbar.tvToolbarTitle.text = bookName
        binding.rvWorkbookPage.adapter = adapter
    }

    private fun onRefresh() {
        adapter.refresh()
    }

    /** The pull-to-refresh as Java runs it (CallbackAdapter kind 4): same as onRefresh. */
    fun refreshPages() = onRefresh()

    companion object {
        /** Read into an unused local by CallbackAdapter's refresh. */
        const val DEFAULT_COURSE_ID = 0
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ivToolbarBack) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the listener held by the shared PenManager instance when this screen is
        // destroyed.
        PenManager.INSTANCE.connectionListener = null
    }

    override fun onStop() {
        super.onStop()
        // The pen scan stops and its found list is cleared whenever this screen stops; a connected pen stays.
        PenManager.INSTANCE.disconnectAll()
    }

    override fun initData() {
        lifecycleScope.launchWhenCreated {
            // With pageSize 10 and prefetchDistance 10, the next page is requested once scrolling
            // comes within 10 items of the loaded end, so loading runs about one page ahead.
            val pager = Pager(
                PagingConfig(pageSize = 10, prefetchDistance = 10),
                pagingSourceFactory = ContentLambda(courseId)
            )
            val flow = pager.flow
                .cachedIn(viewModel.viewModelScope)
            // collect suspends for as long as the coroutine runs, passing each new PagingData
            // generation to the adapter.
            flow.collect { adapter.submitData(it) }
        }
    }
}
