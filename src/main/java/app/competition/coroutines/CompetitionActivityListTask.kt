/*
 * Loads the competition activity list as a one-shot flow whose start, error and result stages all
 * report into the given LiveData.
 */
package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.CompetitionActivityBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

suspend fun CompetitionViewModel.CompetitionActivityListTask(liveData: MutableLiveData<RequestState<CompetitionActivityBean>>) {
    // flowOn moves only the flow body to IO; catch sees errors from that body and from onStart,
    // but not from collect.
    flow(CompetitionActivityListFlow(liveData))
        .flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}
