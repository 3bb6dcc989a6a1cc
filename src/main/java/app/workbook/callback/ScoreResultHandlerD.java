package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

/**
 * Same delegation as the other variants, but built with a plain callback instead of a
 * NullableLambda. The order is the captured result, the callback, then the received one.
 */
public final class ScoreResultHandlerD extends jc.l_2 implements ic.l_2 {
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

    public ScoreResultHandlerD(WriteActivity writeActivity, ScoreResultEntity scoreResultEntity, ic.a_2<vb.j_2> function0) {
        super(1);
        this.writeActivity = writeActivity;
        this.scoreResult = scoreResultEntity;
        this.callback = function0;
    }
}
