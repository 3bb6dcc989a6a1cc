package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

/**
 * Passes the received score result to WriteActivity.handleScoreResult. The result captured at
 * construction comes first, then the callback, then the received one.
 */
public final class ScoreResultHandlerA extends jc.l_2 implements ic.l_2 {
    public final ScoreResultEntity scoreResult;
    public final ic.a_2<vb.j_2> callback;
    public final WriteActivity writeActivity;

    @Override // ic.l_2
    public final Object invoke(Object obj) {
        ScoreResultEntity scoreResultEntity = (ScoreResultEntity) obj;
        jc.k_2.e(scoreResultEntity, "scoreResult");
        WriteActivity.handleScoreResult(this.writeActivity, this.scoreResult, this.callback, scoreResultEntity);
        return vb.j_2.a;
    }

    public ScoreResultHandlerA(WriteActivity writeActivity, ScoreResultEntity scoreResultEntity, WriteActivity.NullableLambda nullableLambda) {
        super(1);
        this.writeActivity = writeActivity;
        this.scoreResult = scoreResultEntity;
        this.callback = nullableLambda;
    }
}
