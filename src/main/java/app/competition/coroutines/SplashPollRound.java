package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionSplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block the waiting room launches (new SplashPollRound(activity, null)): runs its once-a-second
 * round poll, the suspend function SplashPollRound of SplashPollRound.kt, with the launch's continuation.
 */
public final class SplashPollRound implements Function2<Object, Object, Object> {
    private final WriteCompetitionSplashActivity activity;

    public SplashPollRound(WriteCompetitionSplashActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return SplashPollRoundKt.SplashPollRound(activity, (Continuation) continuation);
    }
}
