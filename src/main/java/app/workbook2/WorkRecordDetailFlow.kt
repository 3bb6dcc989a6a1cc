/*
 * Fetches one homework record's detail by workId using the current session. It emits a successful
 * result to the given collector. On failure it emits nothing and passes the response and owner to
 * handleResponseError.
 */
package app.workbook2

import androidx.lifecycle.MutableLiveData
import app.pen.common.UserSession
import net.ellazo.ApiManager

class WorkRecordDetailFlow(
    private val owner: MutableLiveData<Any?>?,
    private val workId: String
) {
    suspend fun collect(collector: kotlinx.coroutines.flow.FlowCollector<Any?>) {
        val user = UserSession.currentUser
        val res = ApiManager.getInstance().getApiService()
            .getHomeworkDetail(
                UserSession.userId,
                UserSession.token,
                workId
            )
        if (res.isSuccess) {
            collector.emit(res.result)
        } else {
            handleResponseError(res, owner)
        }
    }
}
