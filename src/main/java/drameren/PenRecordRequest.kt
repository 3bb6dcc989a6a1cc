/*
 * Runs PenRecordFetch as a flow on the IO dispatcher and collects it with null passed to every
 * LiveData slot, including the fetch's own notifier LiveData.
 */
package drameren

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.ResultCollector

class PenRecordRequest(private val viewModel: PenListViewModel, private val penSn: String ) {
    suspend fun execute() {

        val loadFlow = flow(PenRecordFetch(null,penSn)).flowOn(kotlinx.coroutines.Dispatchers.IO)
        loadFlow.onStart(HttpCallByFlowContinuation<Any?>(null)).catch(ErrorMessageContinuation(0,null)).collect(ResultCollector<Any?>(null))
    }
}
