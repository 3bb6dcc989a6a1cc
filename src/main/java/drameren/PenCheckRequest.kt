/*
 * Checks a pen by running penCheckFlow on the IO dispatcher and collecting it through start, error
 * and result stages. All of these stages write to the caller's result LiveData, not to any
 * LiveData of the view model.
 */
package drameren

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import androidx.lifecycle.MutableLiveData

import com.welrora.xzwy.mvvm.model.PenCheckBean

import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

/**
 * The pen check that PenBaseActivity launches as a coroutine body (viewModel, mac, result LiveData, continuation):
 * invoking it runs [execute].
 */
class PenCheckRequest(private val viewModel: PenListViewModel, private val penSn: String , private val result: MutableLiveData<RequestState<PenCheckBean>>,
                      @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null) : (CoroutineScope, Continuation<Unit>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = ::execute.startCoroutineUninterceptedOrReturn(completion)

    suspend fun execute() {


        // The typed RequestState LiveData is cast to an Any? LiveData so that the same untyped
        // flow helpers the delete request uses will accept it.
        @Suppress("UNCHECKED_CAST") val loadFlow = penCheckFlow(penSn, result as MutableLiveData<Any?>).flowOn(kotlinx.coroutines.Dispatchers.IO)
        // The error stage gets 1 here, while the delete request passes 0.
        loadFlow.onStart(HttpCallByFlowContinuation(result)).catch(ErrorMessageContinuation(1,result)).collect(ResultCollector(result))
    }
}
