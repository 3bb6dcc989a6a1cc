/*
 * Converts the pair passed back by WordScore.stroke_compare into a result on the shared entity and
 * posts it.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;

// Lambda 类：笔顺对比评分结果回调
public final class StrokeOrderScoreCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultEntity entity;
    public final androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData;

    public StrokeOrderScoreCallback(ScoreResultEntity resultEntity, androidx.lifecycle.MutableLiveData<ScoreResultEntity> target) {
        super(1);
        this.entity = resultEntity;
        this.liveData = target;
    }

    @Override
    public final Object invoke(Object obj) {
        kotlin.Pair pair = (kotlin.Pair) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "it");
        Object first = pair.getFirst();
        androidx.lifecycle.MutableLiveData<ScoreResultEntity> target = liveData;
        ScoreResultEntity resultEntity = entity;
        // There are three outcomes. First false gives the failure flag with code -1. First and
        // second both true give success flag true, code -2 and third field 100. First true with
        // second false gives the failure flag with code -2. Non-Boolean values make the casts
        // throw.
        if (((Boolean) first).booleanValue()) {
            if (Boolean.valueOf(((Boolean) pair.getSecond()).booleanValue()).booleanValue()) {
                // Unlike the matching branch in ScoreCallback, the third field here is 100 rather
                // than 0. The bean is built inline because postScore cannot set the success flag
                // to true.
                resultEntity.setRecognitionResultBean(new ScoreSdkResultBean(true, -2, 100, 0, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", 0, "", 0, 0, "", 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
                resultEntity.setTime(System.currentTimeMillis());
                target.postValue(resultEntity);
            } else {
                StrokeOrderScoreCoroutine.postScore(resultEntity, target, -2);
            }
        } else {
            StrokeOrderScoreCoroutine.postScore(resultEntity, target, -1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
