package user.repository

import androidx.lifecycle.MutableLiveData
import net.ellazo.RequestState

/**
 * 用户反馈接口
 */
class AddFeedbackCoroutine(
    private val viewModel: UserViewModel,
    private val content: String,
    private val imageUrls: List<String>,
    private val liveData: MutableLiveData<RequestState<Any>>
) {
    /**
     * 用户反馈接口
     */
    suspend fun run(){
        // The result arrives through liveData, not as a return value. Here liveData goes before
        // content.
        viewModel.run { repository.addFeedback(liveData,content,imageUrls) }
    }
}
