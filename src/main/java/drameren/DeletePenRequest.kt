/*
 * Deletes a pen by running deletePenFlow on the IO dispatcher and collecting it through start,
 * error and result stages that all share the view model's paging LiveData. The class itself is a
 * coroutine body whose invoke hands the suspend work to execute.
 */
package drameren

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.ResultCollector

/** The pen deletion that the pen list launches as a coroutine body (viewModel, pen id, continuation): invoking it runs [execute]. */
class DeletePenRequest(private val viewModel: PenListViewModel, private val penSn: String,
                       @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * The scope is ignored. execute is started directly on the given completion, and the call
     * returns either its result or the suspended marker.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = ::execute.startCoroutineUninterceptedOrReturn(completion)

    suspend fun execute() {
        val liveData = viewModel.pagingLiveData


         @Suppress("UNCHECKED_CAST") val loadFlow = deletePenFlow(penSn, liveData as MutableLiveData<Any?>).flowOn(kotlinx.coroutines.Dispatchers.IO)
         loadFlow.onStart(HttpCallByFlowContinuation(liveData)).catch(ErrorMessageContinuation(0,liveData)).collect(ResultCollector(liveData))
    }
}
