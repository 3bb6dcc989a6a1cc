package app.competition.coroutines

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity
import kotlinx.coroutines.delay

// Polls the round state once a second and hands each result to the next-round callback.
suspend fun WriteCompetitionResultActivity.ResultNextPollTask() {
    while (true) {
        delay(1000)
        (viewModel.value as CompetitionViewModel)
            .run {
                // Passes -1 in place of a record id, where the commit poll passes currentRecordId.
                requestPollRoundInfo(roundInfoId, -1, selfTeamId)
            }
            .observeResult(
                this@ResultNextPollTask,
                WriteCompetitionResultActivity.ObserverWrapper(NextPollCallback(this@ResultNextPollTask))
            )
    }
}

/** The next-contestant step of the result screen's poll (PollRoundResultLambda) under the name this poll uses. */
typealias NextPollCallback = PollRoundResultLambda
