package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block the result screen launches when the next contestant's turn has a countdown
 * (new CompetitionResultCountDown(activity, contestant, recordId, answer, null)): runs the suspend function
 * CompetitionResultCountDown of CompetitionResultCountDown.kt with the launch's continuation.
 */
public final class CompetitionResultCountDown implements Function2<Object, Object, Object> {
    private final WriteCompetitionResultActivity activity;
    private final String contestant;
    private final int recordId;
    private final String answer;

    public CompetitionResultCountDown(WriteCompetitionResultActivity activity, String contestant, int recordId, String answer, Continuation<?> continuation) {
        this.activity = activity;
        this.contestant = contestant;
        this.recordId = recordId;
        this.answer = answer;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return CompetitionResultCountDownKt.CompetitionResultCountDown(activity, contestant, recordId, answer, (Continuation) continuation);
    }
}
