package user.repository

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.TeacherPhoneBean
import net.ellazo.RequestState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches teacher phone info. The response is delivered through result, not returned.
 */
class GetTeacherPhoneInfoCoroutine(
    private val viewModel: UserViewModel,
    private val result: MutableLiveData<RequestState<TeacherPhoneBean>>
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The form the Mine tab builds from Java (the trailing continuation of the compiled coroutine). */
    constructor(viewModel: UserViewModel, result: MutableLiveData<RequestState<TeacherPhoneBean>>,
                continuation: Continuation<*>?) : this(viewModel, result)

    /** Runs as a launch block (viewModelScope.launch(block = this)). */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    suspend fun run() {
        viewModel.run{ repository.getTeacherPhoneInfo(result) }
    }
}
