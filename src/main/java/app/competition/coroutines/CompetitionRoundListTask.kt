/*
 * Fetches the round list for competitionId as a flow built from RoundListCollector and run on the
 * IO dispatcher, with its start, errors and result all reported through liveData.
 */
package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.CompetitionRoundBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

suspend fun CompetitionViewModel.CompetitionRoundListTask(competitionId: Int, liveData: MutableLiveData<RequestState<CompetitionRoundBean>>) {
    flow(RoundListCollector(competitionId, liveData)).flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}
