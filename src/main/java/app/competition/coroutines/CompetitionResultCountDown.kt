/*
 * Counts unusedCount down each second; at exactly 0 it cancels pendingJob and calls
 * jumpToCompetition with the three arguments.
 */
package app.competition.coroutines

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity
import kotlinx.coroutines.delay

suspend fun WriteCompetitionResultActivity.CompetitionResultCountDown(resultKey: String, resultStatus: Int, resultMessage: String) {
    // Does not stop after the jump; only cancelling its coroutine ends it.
    while (true) {
        delay(1000)
        unusedCount--
        binding.countdownText.text = unusedCount.toString()
        if (unusedCount == 0) {
            pendingJob?.cancel()
            WriteCompetitionResultActivity.jumpToCompetition(this@CompetitionResultCountDown, resultKey, resultStatus, resultMessage)
        }
    }
}
