package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block the result screen launches to wait for the next contestant (new ResultNextPollTask(activity, null)):
 * runs the suspend function ResultNextPollTask of ResultNextPollTask.kt with the launch's continuation.
 */
public final class ResultNextPollTask implements Function2<Object, Object, Object> {
    private final WriteCompetitionResultActivity activity;

    public ResultNextPollTask(WriteCompetitionResultActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ResultNextPollTaskKt.ResultNextPollTask(activity, (Continuation) continuation);
    }
}
