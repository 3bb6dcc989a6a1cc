/*
 * Runs the upstream collection behind a shared flow according to a SharingStarted policy. Eagerly
 * collects at once, Lazily waits for the first subscriber, and any other policy is driven by its
 * stream of commands over the subscriber count. The caller owns the MutableSharedFlow and must
 * launch run in a coroutine that stays alive as long as sharing should.
 */
package flow.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand.START
import kotlinx.coroutines.flow.SharingCommand.STOP
import kotlinx.coroutines.flow.SharingCommand.STOP_AND_RESET_REPLAY_CACHE
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

class ShareLaunchCoroutine(private val started: SharingStarted,
                           private val upstream: Flow<Any>,
                           private val sharedFlow: MutableSharedFlow<Any>,
                           private val initialValue: Any) {

    /**
     * NO_VALUE is compared by identity, so only this exact instance means no initial value.
     */
    companion object {
        // 表示没有初始值的共享标记
        val NO_VALUE = Any()
    }

    suspend fun run() {
        if (started == SharingStarted.Eagerly) {
            upstream.collect(sharedFlow)
        } else if (started == SharingStarted.Lazily) {
            // Suspends until the subscriber count first goes above zero; after that the collection
            // never stops, even when subscribers leave.
            sharedFlow.subscriptionCount.first { number -> number > 0 }
            upstream.collect(sharedFlow)
        } else {
            // distinctUntilChanged keeps a repeated START from restarting upstream, and
            // collectLatest cancels the running collection whenever a new command arrives, which
            // is how STOP ends it.
            started.command(sharedFlow.subscriptionCount).distinctUntilChanged()
                .collectLatest {
                    when (it) {
                        START -> upstream.collect(sharedFlow)
                        STOP -> Unit
                        STOP_AND_RESET_REPLAY_CACHE -> {
                            if (initialValue === NO_VALUE) {
                                sharedFlow.resetReplayCache()
                            } else {
                                // With an initial value, the replay cache is overwritten with that
                                // value instead of being emptied.
                                sharedFlow.tryEmit(initialValue)
                            }
                        }
                    }
                }
        }
    }
}
