/*
 * Runs createStandard on the IO dispatcher and routes start, errors and emitted results into the
 * same result LiveData, which is cast to the untyped type createStandard expects. The collect call
 * suspends until the request finishes.
 */
package app.standard

import androidx.lifecycle.MutableLiveData
import net.ellazo.ResultCollector
import net.ellazo.ErrorMessageContinuation
import net.ellazo.RequestStartHandler
import net.ellazo.RequestState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

internal suspend fun StandardViewModel.createStandardViewModelFlow(
    taskId: String,
    id: Int,
    result: MutableLiveData<RequestState<Any>>
) {
    flow{
        createStandard(id,result as MutableLiveData<Any?>,taskId)
    }.flowOn(Dispatchers.IO)
        .onStart { RequestStartHandler.handle(result) }
        .catch { e -> ErrorMessageContinuation.handle(e,0,result) }
        .collect(ResultCollector(result))
}
