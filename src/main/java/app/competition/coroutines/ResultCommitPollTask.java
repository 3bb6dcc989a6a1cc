package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block the result screen launches to wait until the answered record ends (new ResultCommitPollTask(activity, null)):
 * runs the suspend function ResultCommitPollTask of ResultCommitPollTask.kt with the launch's continuation.
 */
public final class ResultCommitPollTask implements Function2<Object, Object, Object> {
    private final WriteCompetitionResultActivity activity;

    public ResultCommitPollTask(WriteCompetitionResultActivity activity, Continuation<?> continuation) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ResultCommitPollTaskKt.ResultCommitPollTask(activity, (Continuation) continuation);
    }
}
