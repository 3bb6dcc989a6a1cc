package app.competition.coroutines

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity
import kotlinx.coroutines.delay

// Requests the round info once per second and observes each result.
suspend fun pollRoundLoop(activity: WriteCompetitionActivity) {
    // Waits one second before the first request. The loop ends only when the calling coroutine is
    // cancelled.
    delay(1000)
    while (true) {
        val owner = activity
        val data = owner.viewModel.value
            .requestPollRoundInfo(activity.roundInfoId, activity.recordId, activity.selfTeamId)
        val observer = WriteCompetitionActivity.RoundPollObserver(RoundEndLambda(owner))
        // Each pass gets a new LiveData, so each observer sees only its own poll's result.
        data.observe(owner, observer)
        delay(1000)
    }
}

/** pollRoundLoop under the name the writing screen launches it by. */
suspend fun PollRoundLoop(activity: WriteCompetitionActivity) = pollRoundLoop(activity)
