package com.welrora.xzwy.mvvm.talsatra.activity

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.click.ClickCallback
import app.click.ClickListeners
import app.paging.PenBaseActivity
import app.talsatra.queryHomeworkFlow
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.TalsaTraBean
import databinding.ActivityAfterClassHomeworkDetailsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

/**
 * A classroom's assigned homework, opened from the after-class homework list (ItemOpenHandler, extra
 * classRoomId): the homework the server assigns to that classroom (queryHomeworkFlow), its title, course and
 * content.
 */
class TalsaTraDetailsActivity : PenBaseActivity<ActivityAfterClassHomeworkDetailsBinding>(), ClickCallback {
    companion object {
        /** R8 residue that ItemOpenHandler reads before starting this screen; the value is unused. */
        const val DEFAULT_FLAG = 0
    }

    lateinit var classRoomId: String

    override fun getBindingInflater(): (LayoutInflater) -> ActivityAfterClassHomeworkDetailsBinding =
        ActivityAfterClassHomeworkDetailsBinding::inflate

    override fun initViews() {
        classRoomId = intent.getStringExtra("classRoomId")!!
        ClickListeners.setDebouncedClickListener(binding.layoutToolbar.ivToolbarBack, this, false)
        binding.layoutToolbar.tvToolbarTitle.text = getString(R.string.after_class_homework)
    }

    override fun initListeners() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        val liveData = MutableLiveData<RequestState<TalsaTraBean>>()
        liveData.observe(this) { state ->
            val homework = state.data?.classroomList?.firstOrNull()
            if (state.isSuccess && homework != null) {
                binding.tvHomeworkTitle.text = homework.title
                binding.tvHomeworkCourse.text = homework.courseName
                binding.tvHomeworkContent.text = homework.content
            }
        }
        lifecycleScope.launch {
            flow<Any> { queryHomeworkFlow(classRoomId, liveData as MutableLiveData<Any>) }
                .flowOn(Dispatchers.IO)
                .onStart(HttpCallByFlowContinuation(liveData))
                .catch(ErrorMessageContinuation(0, liveData))
                .collect(ResultCollector(liveData))
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.ivToolbarBack) {
            finish()
        }
    }
}
