/*
 * Loads one classroom's homework and shows it, then lets the user go on to pick records for it.
 * initViews reads the classroom id and sets up the toolbar. initData registers an observer on a
 * fresh LiveData and then starts a flow whose stages all report into that same LiveData. The
 * observer fills the three text views and keeps the first classroom entry in homework. onClick
 * uses that entry once it is set.
 */
package com.welrora.xzwy.mvvm.talsatra.activity

import android.content.Intent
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
import com.welrora.xzwy.mvvm.model.TalsaTraInfo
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
 * content; the toolbar's right button opens SelectTalsaTraActivity to pick the page records to commit for it
 * (extras classRoomId, courseType and pageIds).
 */
class TalsaTraDetailsActivity : PenBaseActivity<ActivityAfterClassHomeworkDetailsBinding>(), ClickCallback {
    companion object {
        /** R8 residue that ItemOpenHandler reads before starting this screen; the value is unused. */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Assigned in initViews from the required extra; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var classRoomId: String

    /** The homework shown, once loaded. */
    var homework: TalsaTraInfo? = null

    override fun getBindingInflater(): (LayoutInflater) -> ActivityAfterClassHomeworkDetailsBinding =
        ActivityAfterClassHomeworkDetailsBinding::inflate

    override fun initViews() {
        // !! throws NullPointerException if the extra is absent, so every caller must supply
        // classRoomId.
        classRoomId = intent.getStringExtra("classRoomId")!!
        ClickListeners.setDebouncedClickListener(binding.layoutToolbar.ivToolbarBack, this, false)
        binding.layoutToolbar.tvToolbarTitle.text = getString(R.string.after_class_homework)
        binding.layoutToolbar.tvToolbarRight.setText(R.string.after_class_homework_details_select)
        ClickListeners.setDebouncedClickListener(binding.layoutToolbar.tvToolbarRight, this, false)
    }

    override fun initListeners() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initData() {
        val liveData = MutableLiveData<RequestState<TalsaTraBean>>()
        liveData.observe(this) { state ->
            val homework = state.data?.classroomList?.firstOrNull()
            // Loading and failed states, and a success with no entry, leave the views and homework
            // as they were.
            if (state.isSuccess && homework != null) {
                this.homework = homework
                binding.tvHomeworkTitle.text = homework.title
                binding.tvHomeworkCourse.text = homework.courseName
                binding.tvHomeworkContent.text = homework.content
            }
        }
        lifecycleScope.launch {
            // The block hands liveData to queryHomeworkFlow, and the same liveData goes to the
            // onStart, catch and collect helpers, so every stage reports to the one observer
            // above.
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
        } else if (v?.id == R.id.tvToolbarRight) {
            // Until a successful load sets homework, a tap on the right text does nothing.
            val homework = homework ?: return
            startActivity(
                Intent(this, SelectTalsaTraActivity::class.java)
                    .putExtra("classRoomId", classRoomId)
                    .putExtra("courseType", homework.courseType)
                    .putExtra("pageIds", homework.pageIds)
            )
        }
    }
}
