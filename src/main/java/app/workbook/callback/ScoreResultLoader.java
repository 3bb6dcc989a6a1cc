/*
 * Handles the reply to a page-info request during offline sync. On success with data, it stores a
 * local ScoreResultEntity for each server score result whose rect has no saved result yet, and
 * adds those rect ids to the shared rectIds list. It then removes matching dots from dotUnits.
 * With two or more dots left, it prepares the score files and hands over to PostScoreCallback;
 * otherwise, and on failure, it calls onDone. A success with null data, or a state that is neither
 * success nor failure, does nothing, and onDone is not called.
 */
package app.workbook.callback;

import app.book.BookRegistry;
import app.pen.common.UserSession;
import app.workbook.StandardFileUtils;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.ScoreResultBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ScoreResultLoader extends Lambda implements Function1 {
   public final int gradeMode;
   public final int retryCount;
   public final Function0<Unit> onDone;
   public final List<Integer> rectIds;
   public final List<ScoreResultEntity> scoreResults;
   public final List<DotUnit> dotUnits;
   public final OfflineDataSyncActivity activity;

   /**
    * rectIds and dotUnits are held by reference and changed in place, so the caller's lists see
    * the added ids and the removed dots.
    */
   public ScoreResultLoader(Function0 onDone, OfflineDataSyncActivity activity, ArrayList rectIds, List dotUnits, List scoreResults, int gradeMode, int retryCount) {
      super(1);
      this.onDone = onDone;
      this.activity = activity;
      this.rectIds = rectIds;
      this.dotUnits = dotUnits;
      this.scoreResults = scoreResults;
      this.gradeMode = gradeMode;
      this.retryCount = retryCount;
   }

   @Override
   public final Object invoke(Object arg) {
      RequestState state = (RequestState)arg;
      if (state.isSuccess()) {
         WriteInfoBean info = (WriteInfoBean)state.data;
         if (info != null) {
            Function0<Unit> onDone = this.onDone;
            List<ScoreResultEntity> scoreResults = this.scoreResults;
            int gradeMode = this.gradeMode;
            int retryCount = this.retryCount;
            AppApplication.InstanceHolder.getInstance();
            BookPaper paper = BookRegistry.provider.getInstance().getPaper(info.getBookId(), info.getPageId());
            // Throws NullPointerException when the registry has no paper for the returned book and
            // page.
            Intrinsics.checkNotNull(paper);
            OfflineDataSyncActivity activity = this.activity;
            ScoreResultDao scoreResultDao = activity.scoreResultDao;
            if (scoreResultDao == null) {
               Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
            }

            // Saved results are queried once, before any insert, so two server results for the
            // same rect both miss this list and each gets a row.
            List<ScoreResultEntity> savedResults = scoreResultDao.getByPagerWithScore(UserSession.Companion.getUserId(), info.getBookId(), info.getPageId(), 0);
            Iterable<ScoreResultBean> scoreResultList = info.getScoreResultList();
            List<Integer> rectIds = this.rectIds;
            if (scoreResultList != null) {
               // Store server results for rects that have no local score yet
               for (ScoreResultBean bean : scoreResultList) {
                  ScoreResultEntity saved = null;
                  for (ScoreResultEntity savedEntity : savedResults) {
                     if (savedEntity.getRectId() == bean.getRectId()) {
                        saved = savedEntity;
                        break;
                     }
                  }

                  if (saved == null) {
                     BookPagerRect rect = null;
                     // A server result whose rect id is not on this paper is skipped and gets
                     // neither a row nor an id.
                     for (BookPagerRect pagerRect : paper.getPagerRectList()) {
                        if (pagerRect.getRectId() == bean.getRectId()) {
                           rect = pagerRect;
                           break;
                        }
                     }

                     File standardFile = StandardFileUtils.getStandardFile(activity, bean.getCharName() + ".txt");
                     if (rect != null) {
                        // Stored with the server's recognition result, an empty stroke file path,
                        // and a standard file path made from the server char name plus ".txt".
                        ScoreResultEntity entity = new ScoreResultEntity(UserSession.Companion.getUserId(), info.getBookId(), info.getPageId(), rect.getRectId(), rect.getRectF(), standardFile.getAbsolutePath(), "", bean.getRecognitionResult(), activity.macAddress, 0, 512, null);
                        rectIds.add(Integer.valueOf(entity.getRectId()));
                        ScoreResultDao insertDao = activity.scoreResultDao;
                        if (insertDao == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
                        }

                        insertDao.insert(entity);
                     }
                  }
               }
            }

            RectIdPredicate predicate = new RectIdPredicate(rectIds);
            List<DotUnit> dotUnits = this.dotUnits;
            // removeAll edits dotUnits in place, dropping each dot that the predicate built over
            // rectIds matches.
            CollectionsKt.removeAll(dotUnits, predicate);
            // For example, five dots with three remaining go on to file preparation, while one or
            // zero remaining go straight to onDone.
            if (!dotUnits.isEmpty() && dotUnits.size() >= 2) {
               StandardFileUtils.prepareScoreFiles(activity, info, false, new PostScoreCallback(gradeMode, retryCount, paper, info, activity, dotUnits, scoreResults, onDone));
            } else {
               onDone.invoke();
            }
         }
      } else if (state.isFailed()) {
         // A failed request skips storing and drawing and ends with onDone.
         this.onDone.invoke();
      }

      return Unit.INSTANCE;
   }
}
