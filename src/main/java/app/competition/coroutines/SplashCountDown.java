package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionSplashActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block the waiting room launches when a contestant's turn has a countdown
 * (new SplashCountDown(activity, contestant, recordId, answer, null)): runs the suspend function SplashCountDown of
 * SplashCountDown.kt with the launch's continuation.
 */
public final class SplashCountDown implements Function2<Object, Object, Object> {
    private final WriteCompetitionSplashActivity activity;
    private final String contestant;
    private final int recordId;
    private final String answer;

    public SplashCountDown(WriteCompetitionSplashActivity activity, String contestant, int recordId, String answer, Continuation<?> continuation) {
        this.activity = activity;
        this.contestant = contestant;
        this.recordId = recordId;
        this.answer = answer;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return SplashCountDownKt.SplashCountDown(activity, contestant, recordId, answer, (Continuation) continuation);
    }
}
