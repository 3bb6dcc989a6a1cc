package app.workbook2;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;

import ry.write.score.WordScore;

// 协程块：笔顺对比评分
@bc.e_2(c = "com.welrora.xzwy.mvvm.workbook.viewmodel.WriteViewModel$getScoreChineseStrokeOrder$1", f = "WriteViewModel.kt", l = {}, m = "invokeSuspend")
public final class StrokeOrderScoreCoroutine extends bc.h_2 implements ic.p_2 {
    public final ScoreResultEntity entity;
    public final boolean autoScore;
    public final int order;
    public final String strokeConfig;
    public final int index;
    public final androidx.lifecycle.z_2<ScoreResultEntity> callback;

    public StrokeOrderScoreCoroutine(ScoreResultEntity entity, boolean autoScore, int order, String str, int index, androidx.lifecycle.z_2<ScoreResultEntity> liveData, zb.d_2<? super StrokeOrderScoreCoroutine> continuation) {
        super(2, (zb.d_2) continuation);
        this.entity = entity;
        this.autoScore = autoScore;
        this.order = order;
        this.strokeConfig = str;
        this.index = index;
        this.callback = liveData;
    }

    @Override
    public final zb.d_2<vb.j_2> create(Object value, zb.d_2<?> continuation) {
        return (zb.d_2<vb.j_2>) (zb.d_2) new StrokeOrderScoreCoroutine(this.entity, this.autoScore, this.order, this.strokeConfig, this.index, this.callback, (zb.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StrokeOrderScoreCoroutine) (Object) create((rc.a0_2) scope, (zb.d_2) continuation)).invokeSuspend(vb.j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ScoreResultEntity scoreResultEntity;
        androidx.lifecycle.z_2<ScoreResultEntity> liveData = this.callback;
        ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(result);

        scoreResultEntity = this.entity;
        // The entity is changed in place before scoring, so every posted result carries this
        // autoScore flag.
        scoreResultEntity.setAutoScore(this.autoScore);

        try {
            // The order and the index are passed in that order, around strokeConfig. Results
            // arrive through StrokeOrderScoreCallback.
            new WordScore().stroke_compare(scoreResultEntity.getRectFilePath(), this.order, this.strokeConfig, this.index, new StrokeOrderScoreCallback(scoreResultEntity, liveData));
        } catch (Exception unused) {
            // A synchronous comparison failure is reported as code -1.
            postScore(scoreResultEntity, liveData, -1);
        }
        return vb.j_2.a;
    }

    // This builds a bean with success false and the given code, with zero numbers, empty strings
    // and empty lists. It stamps the current time and posts the same entity. The callback passes
    // -2 or -1.
    public static final void postScore(ScoreResultEntity resultEntity, androidx.lifecycle.z_2<ScoreResultEntity> liveData, int i) {
        resultEntity.setRecognitionResultBean(new ScoreSdkResultBean(false, i, 0, 0, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", 0, "", 0, 0, "", 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        resultEntity.setTime(System.currentTimeMillis());
        liveData.j(resultEntity);
    }
}
