package com.welrora.xzwy.mvvm.dictation.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.click.ClickCallback
import app.click.ClickListeners
import app.paging.PenBaseActivity
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookBean
import databinding.CourseAllCourseActivityBinding
import dictation3.CourseListCoroutine
import dictation3.DictationViewModel
import kotlinx.coroutines.launch

/**
 * The dictation course list (opened from the home screen): the voice courses (account/course/channelCourse
 * with voice=1, CourseListCoroutine) with cover and name; a tap opens the course's lessons
 * (DictationCourseListAdapter, SwitchClickListener kind 3); the toolbar's right text opens the dictation records.
 * It has the all-courses list's layout.
 */
class DictationCourseListActivity : PenBaseActivity<CourseAllCourseActivityBinding>(), ClickCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val viewModel by viewModels<DictationViewModel>()

    /** The adapter shows this list; the observer refills it in place. */
    val courses = ArrayList<WorkBookBean>()

    val adapter by lazy { DictationCourseListAdapter(this, courses) }

    override fun getBindingInflater(): (LayoutInflater) -> CourseAllCourseActivityBinding = CourseAllCourseActivityBinding::inflate

    override fun initViews() {
        ClickListeners.setDebouncedClickListener(binding.toolbar.ivToolbarBack, this, false)
        binding.toolbar.tvTitle.setText(R.string.dictation_course_list_title)
        binding.toolbar.tvToolbarRight.setText(R.string.dictation_record_list_title)
        ClickListeners.setDebouncedClickListener(binding.toolbar.tvToolbarRight, this, false)
        binding.rvAllCourse.adapter = adapter
    }

    override fun initListeners() {
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        binding.swipeRefreshLayout.setOnRefreshListener { loadCourses() }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData() {
        viewModel.workBookLiveData.observe(this) { state ->
            binding.swipeRefreshLayout.isRefreshing = state.isLoading
            if (state.isSuccess) {
                courses.clear()
                state.data?.let { courses.addAll(it.courseList) }
                adapter.notifyDataSetChanged()
            }
        }
        loadCourses()
    }

    fun loadCourses() {
        viewModel.viewModelScope.launch { CourseListCoroutine(viewModel).getDictationCourseList() }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ivToolbarBack) {
            finish()
        } else if (v?.id == R.id.tvToolbarRight) {
            startActivity(Intent(this, DictationRecordListActivity::class.java))
        }
    }
}
