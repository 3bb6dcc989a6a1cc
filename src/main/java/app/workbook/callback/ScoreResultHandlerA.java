/*
 * Receives a newly produced score result and passes it to WriteActivity.handleScoreResult,
 * together with the activity, the result entity and the follow-up action captured when this
 * handler was built.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

public final class ScoreResultHandlerA extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultEntity scoreResult;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final WriteActivity writeActivity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ScoreResultEntity scoreResultEntity = (ScoreResultEntity) obj;
        // A null result fails here with an exception naming scoreResult, before the activity sees
        // it.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scoreResultEntity, "scoreResult");
        // The captured entity comes before the callback and the new result comes last; keep this
        // order when changing the call.
        WriteActivity.handleScoreResult(this.writeActivity, this.scoreResult, this.callback, scoreResultEntity);
        return kotlin.Unit.INSTANCE;
    }

    public ScoreResultHandlerA(WriteActivity writeActivity, ScoreResultEntity scoreResultEntity, kotlin.jvm.functions.Function0<kotlin.Unit> nullableLambda) {
        super(1);
        this.writeActivity = writeActivity;
        this.scoreResult = scoreResultEntity;
        this.callback = nullableLambda;
    }
}
