/*
 * Holds one WriteCompetitionRepository and offers requests whose states go into LiveData.
 * requestPollRoundInfo creates a LiveData, launches the flow in viewModelScope on IO, and returns
 * the LiveData at once, so callers attach observers before any state arrives. submitCompetition
 * casts its untyped arguments and passes them to CompetitionCommitTask.
 */
package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welrora.xzwy.mvvm.model.CompetitionCommitInfo
import com.welrora.xzwy.mvvm.model.PollRoundInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

class CompetitionViewModel : ViewModel() {
    val repository = WriteCompetitionRepository()

    fun requestPollRoundInfo(
        arg1: Int,
        arg2: Int,
        arg3: Int
    ): MutableLiveData<RequestState<PollRoundInfo>> {
        // Each call gets a new instance, so separate polls never share one LiveData.
        val roundInfoId: MutableLiveData<RequestState<PollRoundInfo>> = MutableLiveData()
        viewModelScope.launch {
            flow<PollRoundInfo> {
                repository.pollRoundInfo(this, arg1, arg2, arg3, roundInfoId)
            }.flowOn(Dispatchers.IO).onStart(HttpCallByFlowContinuation(roundInfoId))
                .catch(ErrorMessageContinuation(0, roundInfoId))
                .collect(ResultCollector(roundInfoId))
        }
        return roundInfoId
    }

    /** Commits the written characters (CompetitionCommitTask); the states go to liveData. */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitCompetition(commitInfos: List<*>, liveData: MutableLiveData<*>) =
        CompetitionCommitTask(commitInfos as List<CompetitionCommitInfo>, liveData as MutableLiveData<RequestState<Any>>)
}
