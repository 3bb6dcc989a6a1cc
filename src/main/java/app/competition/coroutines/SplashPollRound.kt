package app.competition.coroutines

import com.welrora.xzwy.mvvm.competition.LiveDataObserverWrapper
import com.welrora.xzwy.mvvm.competition.WriteCompetitionSplashActivity
import kotlinx.coroutines.delay

// Polls the current round once a second and hands each result to the splash callback.
suspend fun WriteCompetitionSplashActivity.SplashPollRound() {
    while (true) {
        delay(1000)
        (viewModel.value as CompetitionViewModel)
            .run {
                // activityInfo must be non-null here. The !! throws otherwise, and that exception
                // ends this polling loop.
                requestPollRoundInfo(activityInfo!!.roundInfo.id, -1, activityInfo!!.selfTeamId)
            }
            .observeResult(
                this@SplashPollRound,
                LiveDataObserverWrapper(SplashPollRoundLambda(this@SplashPollRound))
            )
    }
}
