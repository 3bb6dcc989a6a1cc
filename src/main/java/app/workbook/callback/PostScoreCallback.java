/*
 * Receives two arguments, ignores both, and posts a DrawPageTask carrying all its captured state
 * to the offline sync activity's stroke view. ScoreResultLoader passes it to
 * StandardFileUtils.prepareScoreFiles, so drawing and scoring begin once that step calls back.
 */
package app.workbook.callback;

import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import databinding.ActivityOfflineDataSyncBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class PostScoreCallback extends Lambda implements Function2 {
   public final WriteInfoBean writeInfo;
   public final BookPaper paper;
   public final int retryCount;
   public final Function0<Unit> onDone;
   public final OfflineDataSyncActivity activity;
   public final List<DotUnit> dotUnits;
   public final int gradeMode;
   public final List<ScoreResultEntity> scoreResults;

   public PostScoreCallback(int gradeMode, int retryCount, BookPaper paper, WriteInfoBean writeInfo, OfflineDataSyncActivity activity, List dotUnits, List scoreResults, Function0 onDone) {
      super(2);
      this.activity = activity;
      this.writeInfo = writeInfo;
      this.paper = paper;
      this.dotUnits = dotUnits;
      this.scoreResults = scoreResults;
      this.gradeMode = gradeMode;
      this.retryCount = retryCount;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke(Object prepared, Object files) {
      ((ActivityOfflineDataSyncBinding)this.activity.getBinding()).strokeView.post(new DrawPageTask(this.gradeMode, this.retryCount, this.paper, this.writeInfo, this.activity, this.dotUnits, this.scoreResults, this.onDone));
      return Unit.INSTANCE;
   }
}
