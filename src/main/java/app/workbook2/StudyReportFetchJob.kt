/*
 * Fetches the study report through a cold flow whose body builds the optional time range, calls
 * the account API and emits the result on success. flowOn moves that body to Dispatchers.IO, while
 * the onStart, catch and collect stages, each built around the same studyReportData LiveData, run
 * in the caller's context. load suspends until the flow completes.
 */
package app.workbook2

import app.pen.common.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ApiManager
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.LoginExpiredHandler
import net.ellazo.ResultCollector
import notifier.ResponseErrorNotifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Loads the study report summary (GET statistic/study/report/) into viewModel.studyReportData, for
 * the range startTime..endTime in seconds; empty strings ask for the whole history. The study report
 * screen launches it as a coroutine body (view model, start, end, continuation).
 */
class StudyReportFetchJob(
    private val viewModel: HomeViewModel,
    private val startTime: String,
    private val endTime: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * Starts load on the caller's thread with no dispatcher hop and returns COROUTINE_SUSPENDED
     * while it is suspended; completion resumes when load ends, and the scope is not used.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::load.startCoroutineUninterceptedOrReturn(completion)

    suspend fun load() {
        val liveData = viewModel.studyReportData
        flow<Any?> {
            val range = HashMap<String, String>()
            // Both bounds are sent or neither is: startTime "100" with endTime "" sends an empty
            // map.
            if (startTime.isNotEmpty() && endTime.isNotEmpty()) {
                range["startTime"] = startTime
                range["endTime"] = endTime
            }
            val response = ApiManager.getInstance().accountApi.getStudyReport(
                UserSession.userAccess.userId, UserSession.userAccess.token, range
            )
            if (response.isSuccess) {
                emit(response.result)
            } else {
                when (response.errorCode) {
                    // These three codes also run the login-expired handler, and the notifier below
                    // still runs for them.
                    1158, 1122, 1123 -> LoginExpiredHandler.handleLoginExpired()
                }
                ResponseErrorNotifier.notify(response, 2, liveData)
            }
        }
            .flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(ResultCollector(liveData))
    }
}
