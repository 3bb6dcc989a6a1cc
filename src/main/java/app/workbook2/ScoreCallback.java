/*
 * Turns the pair reported by the check_string scoring call into a posted result on the shared
 * entity.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;

// Lambda 类：ABC 评分结果回调
public final class ScoreCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ScoreResultEntity entity;
    public final androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData;

    public ScoreCallback(ScoreResultEntity resultEntity, androidx.lifecycle.MutableLiveData<ScoreResultEntity> target) {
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
        // A false first flag posts failure code -1 via postScore. First true and second true posts
        // a bean with success flag true and code -2. First true and second false posts success
        // flag false with code -2. Both values must be Booleans or the casts throw.
        if (((Boolean) first).booleanValue()) {
            if (Boolean.valueOf(((Boolean) pair.getSecond()).booleanValue()).booleanValue()) {
                resultEntity.setRecognitionResultBean(new ScoreSdkResultBean(true, -2, 0, 0, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", 0, "", 0, 0, "", 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
                resultEntity.setTime(System.currentTimeMillis());
                // This branch builds its own bean rather than calling postScore, because postScore
                // always sets the success flag to false.
                target.postValue(resultEntity);
            } else {
                ScoreAbcCoroutine.postScore(resultEntity, target, -2);
            }
        } else {
            ScoreAbcCoroutine.postScore(resultEntity, target, -1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
