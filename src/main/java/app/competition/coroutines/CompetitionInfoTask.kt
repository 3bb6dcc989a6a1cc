/*
 * Fetches one activity's details for activityId; the flow body runs on the IO dispatcher, while
 * the onStart action, the catch handler with code 0 and ResultCollector all report through
 * liveData.
 */
package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

suspend fun CompetitionViewModel.CompetitionInfoTask(activityId: String, liveData: MutableLiveData<RequestState<CompetitionActivityInfo>>) {
    flow(CompetitionInfoFlow(liveData, activityId)).flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}
