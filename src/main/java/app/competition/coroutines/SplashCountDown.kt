/*
 * Counts teamCount down each second on the splash screen; at exactly 0 it cancels collectJob and
 * calls startCompetition with the three arguments, then keeps looping until cancelled.
 */
package app.competition.coroutines

import com.welrora.xzwy.mvvm.competition.WriteCompetitionSplashActivity
import kotlinx.coroutines.delay

suspend fun WriteCompetitionSplashActivity.SplashCountDown(splashKey: String, splashStatus: Int, splashMessage: String) {
    while (true) {
        delay(1000)
        teamCount--
        binding.countdownText.text = teamCount.toString()
        if (teamCount == 0) {
            collectJob?.cancel()
            WriteCompetitionSplashActivity.startCompetition(this@SplashCountDown, splashKey, splashStatus, splashMessage)
        }
    }
}
