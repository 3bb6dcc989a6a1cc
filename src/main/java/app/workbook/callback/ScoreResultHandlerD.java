/*
 * Passes a newly arrived score result to WriteActivity.handleScoreResult, together with the
 * activity, the entity and the follow-up function captured in the constructor.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

public final class ScoreResultHandlerD extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultEntity scoreResult;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;
    public final WriteActivity writeActivity;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ScoreResultEntity scoreResultEntity = (ScoreResultEntity) obj;
        // A null result stops here with an exception naming scoreResult.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scoreResultEntity, "scoreResult");
        // The captured entity is passed before the callback and the new result after it; the
        // callback is forwarded unchanged.
        WriteActivity.handleScoreResult(this.writeActivity, this.scoreResult, this.callback, scoreResultEntity);
        return kotlin.Unit.INSTANCE;
    }

    public ScoreResultHandlerD(WriteActivity writeActivity, ScoreResultEntity scoreResultEntity, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        super(1);
        this.writeActivity = writeActivity;
        this.scoreResult = scoreResultEntity;
        this.callback = function0;
    }
}
