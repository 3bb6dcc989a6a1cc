package user.repository

import androidx.lifecycle.MutableLiveData
import net.ellazo.RequestState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * 用户反馈接口
 */
class AddFeedbackCoroutine(
    private val viewModel: UserViewModel,
    private val content: String,
    private val imageUrls: List<String>,
    private val liveData: MutableLiveData<RequestState<Any>>
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The form the feedback screen builds from Java (the trailing continuation of the compiled coroutine). */
    constructor(viewModel: UserViewModel, content: String, imageUrls: List<@JvmWildcard String>, liveData: MutableLiveData<RequestState<Any>>,
                continuation: Continuation<*>?) : this(viewModel, content, imageUrls, liveData)

    /** Runs as a launch block (viewModelScope.launch(block = this)). */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * 用户反馈接口
     */
    suspend fun run(){
        // The result arrives through liveData, not as a return value. Here liveData goes before
        // content.
        viewModel.run { repository.addFeedback(liveData,content,imageUrls) }
    }
}
