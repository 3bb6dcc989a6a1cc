/*
 * Counts the answer time down once a second and shows it; at exactly 0 it cancels loadJob, sets
 * three flags and calls refreshStrokeView.
 */
package app.competition.coroutines

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity
import kotlinx.coroutines.delay

suspend fun WriteCompetitionActivity.CompetitionCountDown() {
    // Never ends by itself; cancelling its coroutine stops it at delay, and after 0 the count goes
    // negative.
    while (true) {
        delay(1000)
        answerTime--
        binding.countdownText.text = answerTime.toString()
        if (answerTime == 0) {
            loadJob?.cancel()
            needsWordImages = true
            isCommitRequested = true
            needsRestore = true
            refreshStrokeView()
        }
    }
}

/** The count-down in the form the writing screen launches it: CompetitionCountDown(activity). */
@JvmName("CompetitionCountDownOf")
suspend fun CompetitionCountDown(activity: WriteCompetitionActivity) = activity.CompetitionCountDown()
