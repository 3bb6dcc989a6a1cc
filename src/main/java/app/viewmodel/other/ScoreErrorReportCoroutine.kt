/*
 * Sends a score error report for an item and code through ScoreErrorReportCall.
 * HttpCallByFlowContinuation runs at start, ErrorMessageContinuation handles thrown errors, and
 * ResultCollector puts results in liveData.
 */
package app.viewmodel.other

import androidx.lifecycle.MutableLiveData
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import app.viewmodel.other.OtherRepository
import app.flow.ScoreErrorReportCall

suspend fun OtherRepository.scoreErrorReport(
    itemId: String,
    code: String,
    errorFlag: Int,
    liveData: MutableLiveData<RequestState<Any>>,
) {


    // flowOn runs the request on Dispatchers.IO. Because catch sits after onStart, failures from
    // both the call and the start step reach ErrorMessageContinuation.
    flow(ScoreErrorReportCall(errorFlag, liveData, itemId, code))
        .flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}
