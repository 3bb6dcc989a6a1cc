/*
 * Scores a set of strokes on the file at the entity's rect file path. It sets the auto-score flag,
 * then passes the stroke list as an Integer array, along with the stroke config, to
 * WordScore.stroke_score. StrokeScoreCallback handles the outcome. If the call throws an
 * Exception, postFailure posts code -1 instead. Both paths mutate the same entity and post it to
 * the shared LiveData.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.ArrayList;
import java.util.List;

import ry.write.score.WordScore;

// 协程块：笔画评分
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welrora.xzwy.mvvm.workbook.viewmodel.WriteViewModel$getScoreChineseStroke$1", f = "WriteViewModel.kt", l = {}, m = "invokeSuspend")
public final class StrokeScoreCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ScoreResultEntity entity;
    public final boolean autoScore;
    public final List<Integer> strokes;
    public final String strokeConfig;
    public final androidx.lifecycle.MutableLiveData<ScoreResultEntity> callback;

    public StrokeScoreCoroutine(ScoreResultEntity entity, boolean autoScore, List<Integer> list, String str, androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData, kotlin.coroutines.Continuation<? super StrokeScoreCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.entity = entity;
        this.autoScore = autoScore;
        this.strokes = list;
        this.strokeConfig = str;
        this.callback = liveData;
    }

    // Creates a new instance holding the same five values bound to the given continuation.
    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new StrokeScoreCoroutine(this.entity, this.autoScore, this.strokes, this.strokeConfig, this.callback, (kotlin.coroutines.Continuation) continuation);
    }

    // Builds that copy and runs its body once, resuming with Unit.
    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StrokeScoreCoroutine) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ScoreResultEntity scoreResultEntity;
        androidx.lifecycle.MutableLiveData<ScoreResultEntity> liveData = this.callback;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the entity changes.
        kotlin.ResultKt.throwOnFailure(result);

        scoreResultEntity = this.entity;
        // Written before scoring, so whichever path posts, the entity already carries this flag.
        scoreResultEntity.setAutoScore(this.autoScore);

        try {
            // toArray with a zero-length array yields an Integer array sized to the list. For
            // example, [3, 5] becomes a two-element array, and an empty list gives an empty array.
            new WordScore().stroke_score(scoreResultEntity.getRectFilePath(), this.strokes.toArray(new Integer[0]), this.strokeConfig, new StrokeScoreCallback(scoreResultEntity, liveData));
        } catch (Exception unused) {
            // Only Exception is caught; an Error still propagates.
            postFailure(scoreResultEntity, liveData);
        }
        return kotlin.Unit.INSTANCE;
    }

    // Failure here always uses code -1, with success flag false, every number 0, and strings and
    // lists empty. The time is stamped before the post so observers see when it failed. The
    // LiveData parameter is raw-typed, so the compiler does not check the posted type.
    public static void postFailure(ScoreResultEntity resultEntity, androidx.lifecycle.MutableLiveData liveData) {
        resultEntity.setRecognitionResultBean(new ScoreSdkResultBean(false, -1, 0, 0, 0, 0, 0, 0, 0, "", 0, "", 0, 0, "", 0, "", 0, 0, "", 0, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        resultEntity.setTime(System.currentTimeMillis());
        liveData.postValue(resultEntity);
    }
}
