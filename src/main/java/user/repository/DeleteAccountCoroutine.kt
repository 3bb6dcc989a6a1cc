package user.repository

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * 注销账户
 */
class DeleteAccountCoroutine(private val viewModel: UserViewModel) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /** The form the settings screen builds from Java (the trailing continuation of the compiled coroutine). */
    constructor(viewModel: UserViewModel, continuation: Continuation<*>?) : this(viewModel)

    /** Runs as a launch block (viewModelScope.launch(block = this)). */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { run() }
        return block.startCoroutineUninterceptedOrReturn(completion)
    }

    /**
     * 注销账户
     */
    suspend fun run() {
        // The outcome goes to viewModel.deleteLiveData, so observe that LiveData.
        viewModel.run { repository.deleteUser(viewModel.deleteLiveData) }
    }
}
