/*
 * Receives a possibly null list of strokes and appends it to the write activity's pendingStrokes.
 * It then loads the page's stored score results and drains pen dots into a DotUnitHandler. That
 * handler gets the loaded results and two float holders that start at -1, all shared by reference.
 */
package app.workbook.callback;

import app.ble2.PenManager;
import app.pen.common.UserSession;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

public final class ScoreListCallback extends Lambda implements Function1 {
   public final WriteActivity activity;

   public ScoreListCallback(WriteActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      ArrayList strokes = (ArrayList)arg;
      WriteActivity activity = this.activity;
      if (strokes != null) {
         activity.pendingStrokes.addAll(strokes);
      }

      Ref.FloatRef x = new Ref.FloatRef();
      x.element = -1.0F;
      Ref.FloatRef y = new Ref.FloatRef();
      y.element = -1.0F;
      // scoreResultDao and writeInfoBean are checked on read; reading either one before it is
      // assigned throws UninitializedPropertyAccessException rather than dereferencing null.
      ScoreResultDao scoreResultDao = activity.scoreResultDao;
      if (scoreResultDao == null) {
         Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
      }

      String userId = UserSession.Companion.getUserId();
      WriteInfoBean writeInfoBean = activity.writeInfoBean;
      if (writeInfoBean == null) {
         Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
      }

      int bookId = writeInfoBean.getBookId();
      WriteInfoBean pageInfo = activity.writeInfoBean;
      if (pageInfo == null) {
         Intrinsics.throwUninitializedPropertyAccessException("writeInfoBean");
      }

      int pageId = pageInfo.getPageId();
      // Results are fetched once, before any dot is drained, for the current user, book, page and
      // the activity's sourceType; rows stored while draining are not in this list.
      List<ScoreResultEntity> scoreResults = scoreResultDao.getByPagerWithScore(userId, bookId, pageId, activity.sourceType);
      PenManager.INSTANCE.drainDots(new DotUnitHandler(activity, x, y, scoreResults));
      return Unit.INSTANCE;
   }
}
