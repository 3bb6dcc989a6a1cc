/*
 * Stores a batch of score results produced during offline sync, then saves the pen strokes. Each
 * result is inserted through the activity's ScoreResultDao. When a result carries a recognition
 * result, a label with the text and score that RecognitionResultUtils derives from it is drawn on
 * the stroke view. After the last result the view is captured to cache, and the cached model's
 * pending strokes are drained and written. The follow-up wrapped in OptionalCallback is handed to
 * that write, or is invoked directly when no cached model exists.
 */
package app.workbook.callback;

import android.graphics.RectF;

import databinding.ActivityOfflineDataSyncBinding;
import app.pelverio.PelveRioModel;
import app.pelverio.PenCacheManager;
import app.utils.Logger;
import app.workbook.RecognitionResultUtils;
import com.welrora.xzwy.mvvm.model.ScoreSdkResultBean;
import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import java.util.Iterator;
import java.util.List;

public final class ScoreSyncCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final OfflineDataSyncActivity offlineActivity;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Iterable iterable = (List) obj;
        // Logs a fixed marker before any result is handled.
        Logger.log("批量评分end");
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "scoreResultList");
        Iterator it = iterable.iterator();
        // An empty list goes straight to the capture and the stroke write.
        while (true) {
            boolean hasNext = it.hasNext();
            OfflineDataSyncActivity activity = this.offlineActivity;
            if (!hasNext) {
                ActivityOfflineDataSyncBinding binding = activity.getBinding();
                OptionalCallback optionalCallback = new OptionalCallback(this.callback);
                // The capture happens after all the labels are drawn, so the cache includes them.
                binding.strokeView.captureToCache();
                PelveRioModel pelveRioModel = PenCacheManager.instance.cacheData;
                if (pelveRioModel == null) {
                    optionalCallback.invoke();
                } else {
                    // The two false flags are passed through as is, and the follow-up is given to
                    // writeStrokes instead of being called here.
                    pelveRioModel.writeStrokes(pelveRioModel.drainStrokes(), false, false, optionalCallback);
                }
                return kotlin.Unit.INSTANCE;
            }
            ScoreResultEntity scoreResultEntity = (ScoreResultEntity) it.next();
            ScoreResultDao scoreResultDao = activity.scoreResultDao;
            if (scoreResultDao != null) {
                scoreResultDao.insert(scoreResultEntity);
                ScoreSdkResultBean recognitionResultBean = scoreResultEntity.getRecognitionResultBean();
                if (recognitionResultBean != null) {
                    ActivityOfflineDataSyncBinding binding2 = activity.getBinding();
                    String resultText = RecognitionResultUtils.getResultText(activity, recognitionResultBean);
                    int resultScore = RecognitionResultUtils.getResultScore(recognitionResultBean);
                    RectF rect = scoreResultEntity.getRect();
                    binding2.strokeView.drawLabel(resultText, resultScore, rect);
                }
            } else {
                // The DAO is a late-initialised property; if it is unset, the first result throws,
                // so no result is stored and the follow-up never runs.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
                throw null;
            }
        }
    }

    public ScoreSyncCallback(OfflineDataSyncActivity offlineDataSyncActivity, kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        super(1);
        this.offlineActivity = offlineDataSyncActivity;
        this.callback = function0;
    }
}
