package app.competition.coroutines

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext
import net.ellazo.RequestState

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
        data.observeResult(owner, observer)
        delay(1000)
    }
}

/** pollRoundLoop under the name the writing screen launches it by. */
suspend fun PollRoundLoop(activity: WriteCompetitionActivity) = pollRoundLoop(activity)

/**
 * Observes one poll's LiveData until its result (success or failure) is in, then removes the
 * observer, so the once-a-second passes do not pile up until the screen is destroyed. A result
 * that comes in after the calling poll was cancelled (an earlier result or the countdown ended it)
 * is dropped, so a reply still in flight does not act a second time.
 */
suspend fun <T> LiveData<RequestState<T>>.observeResult(owner: LifecycleOwner, observer: Observer<in RequestState<T>>) {
    val poll = coroutineContext[Job]
    observe(owner, object : Observer<RequestState<T>> {
        override fun onChanged(value: RequestState<T>) {
            if (poll?.isCancelled != true) observer.onChanged(value)
            if (!value.isLoading) removeObserver(this)
        }
    })
}
