/*
 * Turns the pair from WordScore.stroke_score into a result on the shared entity. A true first
 * value posts success with the returned score; anything else goes through
 * StrokeScoreCoroutine.postFailure.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;

// Lambda 类：笔画评分结果回调
public final class StrokeScoreCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultEntity entity;
    public final androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData;

    public StrokeScoreCallback(ScoreResultEntity resultEntity, androidx.lifecycle.MutableLiveData<ScoreResultEntity> target) {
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
        // The first value must be a Boolean or the cast throws. False takes the failure path with
        // code -1, e.g. pair (false, x) posts success flag false and score 0.
        if (((Boolean) first).booleanValue()) {
            // The second value must be a Number or this throws ClassCastException.
            Number number = (Number) pair.getSecond();
            // Success posts code 0 with the score that came back, every other score field 0.
            resultEntity.setRecognitionResultBean(new ScoreSdkResultBean(true, 0, number.intValue(), 0, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", 0, "", 0, 0, "", 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
            // Stamped before the post so observers see when the result was set. A fractional score
            // above is truncated by intValue, e.g. 87.9 becomes 87.
            resultEntity.setTime(System.currentTimeMillis());
            target.postValue(resultEntity);
        } else {
            StrokeScoreCoroutine.postFailure(resultEntity, target);
        }
        return kotlin.Unit.INSTANCE;
    }
}
