/*
 * Runs one scoring pass on the file at the entity's rect file path. It sets the auto-score flag on
 * the entity, calls WordScore.check_string, and leaves posting the outcome to ScoreCallback. If
 * the call throws, postScore posts a failure with code -1 instead. The coroutine, its callback and
 * postScore all mutate the same entity before posting it to the same LiveData.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;

import ry.write.score.WordScore;

// 协程块：ABC 评分
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welrora.xzwy.mvvm.workbook.viewmodel.WriteViewModel$getScoreABC$1", f = "WriteViewModel.kt", l = {}, m = "invokeSuspend")
public final class ScoreAbcCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScoreResultEntity entity;
    public final boolean autoScore;
    public final String strokeConfig;
    public final androidx.lifecycle.MutableLiveData<ScoreResultEntity> callback;

    public ScoreAbcCoroutine(ScoreResultEntity entity, boolean autoScore, String str, androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData, kotlin.coroutines.Continuation<? super ScoreAbcCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.entity = entity;
        this.autoScore = autoScore;
        this.strokeConfig = str;
        this.callback = liveData;
    }

    // Builds a fresh copy with the same captured values bound to the new continuation, so each
    // start runs with its own state object.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ScoreAbcCoroutine(this.entity, this.autoScore, this.strokeConfig, this.callback, (kotlin.coroutines.Continuation) continuation);
    }

    // Starts the block by creating that copy and running its body once, with Unit as the resumed
    // value.
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ScoreAbcCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ScoreResultEntity scoreResultEntity;
        androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData = this.callback;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any field of the entity is
        // changed.
        kotlin.ResultKt.throwOnFailure(result);

        scoreResultEntity = this.entity;
        // The flag is written before scoring, so a posted result carries it whether it comes from
        // the callback or the catch block.
        scoreResultEntity.setAutoScore(this.autoScore);

        try {
            // The constant 2 is passed through unchanged. The outcome reaches the LiveData through
            // ScoreCallback, not through this method's return value.
            new WordScore().check_string(scoreResultEntity.getRectFilePath(), 2, this.strokeConfig, new ScoreCallback(scoreResultEntity, liveData));
        } catch (Exception unused) {
            // Only Exception is caught; an Error from the call still propagates.
            postScore(scoreResultEntity, liveData, -1);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Overwrites the entity's result with a failure bean: first field false, second the given
    // code, every other number 0, strings and lists empty. It then stamps the current time and
    // posts. postValue hands the value to the main thread, and if several posts arrive before
    // delivery, only the last one is delivered.
    public static final void postScore(ScoreResultEntity resultEntity, androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData, int i) {
        resultEntity.setRecognitionResultBean(new ScoreSdkResultBean(false, i, 0, 0, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", 0, "", 0, 0, "", 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        resultEntity.setTime(System.currentTimeMillis());
        liveData.postValue(resultEntity);
    }
}
