/*
 * Hands an incoming score result on to WriteActivity.handleScoreResult, adding the activity, the
 * entity and the follow-up action that were fixed when this handler was constructed.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

public final class ScoreResultHandlerC extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultEntity scoreResult;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final WriteActivity writeActivity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ScoreResultEntity scoreResultEntity = (ScoreResultEntity) obj;
        // Rejects a null result with an exception naming scoreResult, before any activity code
        // runs.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scoreResultEntity, "scoreResult");
        // The argument order is activity, captured entity, callback, then the new result; the
        // callback is not checked for null here.
        WriteActivity.handleScoreResult(this.writeActivity, this.scoreResult, this.callback, scoreResultEntity);
        return kotlin.Unit.INSTANCE;
    }

    public ScoreResultHandlerC(WriteActivity writeActivity, ScoreResultEntity scoreResultEntity, kotlin.jvm.functions.Function0<kotlin.Unit> nullableLambda) {
        super(1);
        this.writeActivity = writeActivity;
        this.scoreResult = scoreResultEntity;
        this.callback = nullableLambda;
    }
}
