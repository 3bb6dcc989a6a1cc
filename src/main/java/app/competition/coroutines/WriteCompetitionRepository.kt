package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/**
 * The competition requests that CompetitionViewModel and fetchCompetitionSchedule run inside their flows: the
 * schedules of an activity (ScheduleListCollector) and one poll of a round's state (RoundPollCollector). Each
 * emits the reply's result into the flow, or hands a failed reply to liveData.
 */
class WriteCompetitionRepository {

    @Suppress("UNCHECKED_CAST")
    suspend fun fetchCompetitionSchedule(collector: FlowCollector<*>, activityId: Int, liveData: MutableLiveData<*>?) {
        ScheduleListCollector(activityId, liveData).invoke(collector as FlowCollector<Any?>)
    }

    /** recordId is the contestant record the poller waits on, -1 when it waits for the next one. */
    @Suppress("UNCHECKED_CAST")
    suspend fun pollRoundInfo(collector: FlowCollector<*>, roundId: Int, recordId: Int, selfTeamId: Int, liveData: MutableLiveData<*>?) {
        RoundPollCollector(roundId, recordId, selfTeamId, liveData).invoke(collector as FlowCollector<Any?>)
    }
}
