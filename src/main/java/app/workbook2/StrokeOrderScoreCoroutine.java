/*
 * Runs one stroke comparison on the file at the entity's rect file path. It sets the auto-score
 * flag, calls WordScore.stroke_compare with the stored order, stroke config and index, and lets
 * StrokeOrderScoreCallback post the outcome. A thrown exception becomes a failure post with code
 * -1 through postScore. Either path mutates the entity in place and posts it to the same LiveData.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;

import ry.write.score.WordScore;

// 协程块：笔顺对比评分
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welrora.xzwy.mvvm.workbook.viewmodel.WriteViewModel$getScoreChineseStrokeOrder$1", f = "WriteViewModel.kt", l = {}, m = "invokeSuspend")
public final class StrokeOrderScoreCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScoreResultEntity entity;
    public final boolean autoScore;
    public final int order;
    public final String strokeConfig;
    public final int index;
    public final androidx.lifecycle.MutableLiveData<ScoreResultEntity> callback;

    public StrokeOrderScoreCoroutine(ScoreResultEntity entity, boolean autoScore, int order, String str, int index, androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData, kotlin.coroutines.Continuation<? super StrokeOrderScoreCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.entity = entity;
        this.autoScore = autoScore;
        this.order = order;
        this.strokeConfig = str;
        this.index = index;
        this.callback = liveData;
    }

    // Makes a new instance carrying the same six values bound to the given continuation, so each
    // launch has its own copy.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StrokeOrderScoreCoroutine(this.entity, this.autoScore, this.order, this.strokeConfig, this.index, this.callback, (kotlin.coroutines.Continuation) continuation);
    }

    // Creates that copy and runs its body once, resuming with Unit.
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StrokeOrderScoreCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ScoreResultEntity scoreResultEntity;
        androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData = this.callback;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the entity is touched.
        kotlin.ResultKt.throwOnFailure(result);

        scoreResultEntity = this.entity;
        // Set first so that both the callback and the failure path post an entity carrying this
        // flag.
        scoreResultEntity.setAutoScore(this.autoScore);

        try {
            // order and index go to stroke_compare unchanged; no range check is made here.
            new WordScore().stroke_compare(scoreResultEntity.getRectFilePath(), this.order, this.strokeConfig, this.index, new StrokeOrderScoreCallback(scoreResultEntity, liveData));
        } catch (Exception unused) {
            // Catches Exception only; an Error still escapes the coroutine.
            postScore(scoreResultEntity, liveData, -1);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Replaces the entity's result with a failure bean: success flag false, code i, all other
    // numbers 0, strings empty and six empty lists. It then stamps the current time and posts.
    // postValue delivers on the main thread and keeps only the last value if several are posted
    // before delivery.
    public static final void postScore(ScoreResultEntity resultEntity, androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData, int i) {
        resultEntity.setRecognitionResultBean(new ScoreSdkResultBean(false, i, 0, 0, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", 0, "", 0, 0, "", 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        resultEntity.setTime(System.currentTimeMillis());
        liveData.postValue(resultEntity);
    }
}
