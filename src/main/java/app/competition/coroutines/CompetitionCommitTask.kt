/*
 * Submits answers through a flow whose start, error and result stages all write into the one
 * LiveData.
 */
package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import app.utils.JsonUtils
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

suspend fun CompetitionViewModel.CompetitionCommitTask(commitInfos: List<CompetitionCommitInfo>, liveData: MutableLiveData<RequestState<Any>>) {
    // An empty list is sent as an empty string rather than JSON; the !! throws if toJson returns
    // null, and since that happens before the flow exists, catch never sees it.
    flow(CompetitionCommitFlow(liveData, if (commitInfos.isEmpty()) {
        ""
    } else {
        JsonUtils.toJson(commitInfos)!!
    })).flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}
