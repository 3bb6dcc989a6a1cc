package app.competition.coroutines

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity
import kotlinx.coroutines.delay

// Polls the round state once a second and hands each result to the commit callback.
suspend fun WriteCompetitionResultActivity.ResultCommitPollTask() {
    while (true) {
        delay(1000)
        (viewModel.value as CompetitionViewModel)
            .run {
                // Unlike the next-round and splash polls, this one passes currentRecordId rather
                // than -1.
                requestPollRoundInfo(roundInfoId, currentRecordId, selfTeamId)
            }
            .observeResult(
                this@ResultCommitPollTask,
                WriteCompetitionResultActivity.ObserverWrapper(CommitPollCallback(this@ResultCommitPollTask))
            )
    }
}

/** The commit step of the result screen's poll (ResultObserverLambda) under the name this poll uses. */
typealias CommitPollCallback = ResultObserverLambda
