/*
 * Shows a paged list of lessons for one course whose id and name arrive as the intent extras
 * "courseId" and "courseName". initViews reads the extras, sets the toolbar title and attaches the
 * lazily built adapter. initData then builds a Pager whose source factory is given the course id
 * and streams each PagingData into that adapter. The course id is shared state: it must be
 * assigned before initData's coroutine reaches the Pager, or the lateinit read throws.
 * initListeners wires swipe-to-refresh and the back icon.
 */
package com.welrora.xzwy.mvvm.dictation.activity

import android.view.LayoutInflater
import android.view.View
import activityresult.LessonRefreshListener
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.click.ClickCallback
import app.click.ClickListeners
import app.paging.PenBaseActivity
import com.welrora.xzwy.R
import com.welrora.xzwy.databinding.DictationLessonListActivityBinding
import dictation2.LessonAdapter
import dictation3.PathSupplier
import dictation3.WorkBookViewModel
import kotlinx.coroutines.flow.collectLatest

class DictationLessonListActivity :
    PenBaseActivity<DictationLessonListActivityBinding>(),
    ClickCallback {

    lateinit var mCourseId: String
    lateinit var mCourseName: String

    val viewModel by viewModels<WorkBookViewModel>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Built on first access; inside apply, this is the adapter itself, so the load-state observer
     * gets both the adapter and the activity.
     */
    val adapter: LessonAdapter by lazy {
        LessonAdapter(LessonClickHandler(this)).apply {
            addLoadStateListener(LoadStateObserver(this, this@DictationLessonListActivity))
        }
    }

    override fun initData() {

        // The block waits until the lifecycle is at least CREATED; the Pager reads mCourseId,
        // which is only set in initViews.
        lifecycleScope.launchWhenCreated {
            // 创建分页流
            val pager = Pager(PagingConfig(pageSize = 20, prefetchDistance = 20), pagingSourceFactory = PathSupplier(mCourseId))
            // 将分页流缓存到ViewModelScope
            val cachedFlow = pager.flow.cachedIn(viewModel.viewModelScope)

            // collectLatest cancels an unfinished submitData when a newer PagingData arrives, so
            // the adapter only follows the latest generation.
            cachedFlow.collectLatest { pagingData ->
                // 提交分页数据到适配器进行展示
                adapter.submitData(pagingData)
            }
        }

    }

    override fun initListeners() {
        ClickListeners.setDebouncedClickListener(binding.toolbar.ivToolbarBack, this, false)
        val colors = intArrayOf(R.color.colorPrimary)
        binding.swipeRefreshLayout.setColorSchemeResources(*colors);
        binding.swipeRefreshLayout.setOnRefreshListener(LessonRefreshListener(5, this))
    }

    override fun initViews() {
        // The !! throws a NullPointerException if the extra is missing, so callers must always
        // pass both courseId and courseName.
        mCourseId = intent.getStringExtra("courseId")!!
        mCourseName = intent.getStringExtra("courseName")!!
        binding.toolbar.tvToolbarTitle.text = mCourseName
        binding.rvDictationLesson.adapter = adapter
    }


    override fun onClick(view: View?) {
        // Only the back icon is handled; a null view or any other id does nothing.
        when (view?.id) {
            R.id.ivToolbarBack -> {
                finish()
            }
        }
    }

    override fun getBindingInflater(): (LayoutInflater) -> DictationLessonListActivityBinding =
        DictationLessonListActivityBinding::inflate

}
