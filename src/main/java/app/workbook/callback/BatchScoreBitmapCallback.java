/*
 * Redraws an offline-synced page and starts batch scoring for the rects the pen wrote in. Given
 * the page bitmap, it loads the bitmap into the activity's stroke view, replays every dot through
 * PenStrokeRecorder and the view, and collects the rect ids those dots carry. It then narrows the
 * page's word rects to those with dots and no stored score result. For the rects that remain it
 * builds parallel lists of clipped strokes, content names and new ScoreResultEntity rows, and
 * hands them to BatchScoreCallback when the view model's score token emits. When no rect is left
 * it runs the SyncAndRefresh step at once.
 */
package app.workbook.callback;

import android.graphics.Bitmap;

import androidx.lifecycle.LiveData;

import app.book.BookRegistry;
import app.pelverio.PenCacheManager;
import app.pelverio.PenStrokeRecorder;
import app.offline.StrokeClipper;
import app.pen.common.UserSession;
import app.score.ScoreViewModel;
import app.text.TextChunks;
import app.util.LogHelper;
import app.workbook.StandardFileUtils;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.BookPagerRectType;
import com.welrora.drameren.model.BookPagerType;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.model.ContentBean;
import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.BatchScoreCallback;
import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;
import com.welrora.xzwy.mvvm.workbook.activity.SyncAndRefresh;
import com.welrora.xzwy.room.dao.ScoreResultDao;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import databinding.ActivityOfflineDataSyncBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class BatchScoreBitmapCallback extends Lambda implements Function1 {
   public final WriteInfoBean writeInfo;
   public final int retryCount;
   public final OfflineDataSyncActivity activity;
   public final Function0<Unit> onDone;
   public final BookPaper paper;
   public final int gradeMode;
   public final List<DotUnit> dotUnits;
   public final List<ScoreResultEntity> scoreResults;

   public BatchScoreBitmapCallback(int gradeMode, int retryCount, BookPaper paper, WriteInfoBean writeInfo, OfflineDataSyncActivity activity, List dotUnits, List scoreResults, Function0 onDone) {
      super(1);
      this.activity = activity;
      this.paper = paper;
      this.writeInfo = writeInfo;
      this.dotUnits = dotUnits;
      this.scoreResults = scoreResults;
      this.gradeMode = gradeMode;
      this.retryCount = retryCount;
      this.onDone = onDone;
   }

   @Override
   public final Object invoke(Object arg) {
      // The argument must be a Bitmap or the cast throws ClassCastException; it is drawn at the
      // stroke view's current width, which is 0 before the view is laid out.
      Bitmap bitmap = (Bitmap)arg;
      ((ActivityOfflineDataSyncBinding)this.activity.getBinding()).strokeView.loadBitmap(((ActivityOfflineDataSyncBinding)this.activity.getBinding()).strokeView.getWidth(), bitmap, this.paper, null);
      // The cache key joins book and page ids with a dash; for example, book 12 and page 3 give
      // "12-3".
      String pageKey = this.writeInfo.getBookId() + "-" + this.writeInfo.getPageId();
      HandWriteView pageView = ((ActivityOfflineDataSyncBinding)this.activity.getBinding()).strokeView;
      HandWriteView.bindPageCache(pageView, pageKey);
      // Holds the rect ids hit by the replayed dots, each kept once by the contains check below;
      // the filter further down keeps only rects whose ids are in this list.
      List<Integer> ids = new ArrayList<>();

      for (DotUnit unit : this.dotUnits) {
         PenStrokeRecorder.INSTANCE.onDot(unit);
         HandWriteView dotView = ((ActivityOfflineDataSyncBinding)this.activity.getBinding()).strokeView;
         HandWriteView.renderDotDefault(dotView, unit, false, 6);
         if (!ids.contains(unit.getRectId())) {
            ids.add(Integer.valueOf(unit.getRectId()));
         }
      }

      OfflineDataSyncActivity activity = this.activity;
      WriteInfoBean writeInfo = this.writeInfo;
      // Built now but run later: either directly when no rect needs scoring, or by
      // BatchScoreCallback after scoring.
      SyncAndRefresh refresh = new SyncAndRefresh(activity, this.gradeMode, this.retryCount, writeInfo, this.onDone);
      BookPaper currentPaper = BookRegistry.provider.getInstance().getPaper(writeInfo.getBookId(), writeInfo.getPageId());
      // Throws NullPointerException when the registry has no paper for this book and page, which
      // aborts the whole callback.
      Intrinsics.checkNotNull(currentPaper);
      List<BookPagerRect> normalRects = currentPaper.getWordRectList();

      // Rects that already have a score result are skipped
      for (ScoreResultEntity entity : this.scoreResults) {
         // removeAll changes normalRects in place, dropping each rect whose id equals this stored
         // result's id; for example, word rects 1, 2, 3 and 4 with a stored result for rect 2
         // leave 1, 3 and 4.
         CollectionsKt.removeAll(normalRects, new RectIdMatcher(entity));
      }

      // Only rects that received dots on this page are scored
      for (int index = normalRects.size() - 1; -1 < index; --index) {
         if (!ids.contains(normalRects.get(index).getRectId())) {
            normalRects.remove(index);
         }
      }

      if (normalRects.isEmpty()) {
         refresh.invoke();
      } else {
         List strokeList = new ArrayList();
         List charList = new ArrayList();
         List scoreResults = new ArrayList();

         // A skipped rect adds nothing, while an accepted rect adds one entry to each of
         // strokeList, charList and scoreResults, so index i in all three lists refers to the same
         // rect.
         for (BookPagerRect rect : normalRects) {
            if (rect.needScore()) {
               ScoreResultDao scoreResultDao = activity.scoreResultDao;
               if (scoreResultDao == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("scoreResultDao");
               }

               // A rect already stored for this user, book, page and rect id with final argument 0
               // is left out, even if it passed the filters above.
               if (scoreResultDao.getByRect(UserSession.Companion.getUserId(), writeInfo.getBookId(), writeInfo.getPageId(), rect.getRectId(), 0) == null) {
                  // The cached strokes plus the stroke still being recorded, if any; this full set
                  // is rebuilt for each rect and clipped to that rect's bounds, and rects whose
                  // clipped set is empty are skipped.
                  ArrayList strokes = PenCacheManager.instance.copyStrokes();
                  PenStroke currentStroke = PenStrokeRecorder.currentStroke;
                  if (currentStroke != null) {
                     strokes.add(currentStroke);
                  }

                  ArrayList clipStrokes = StrokeClipper.clipStrokes(strokes, rect.getRectF());
                  if (!clipStrokes.isEmpty()) {
                     BookPaper rectPaper = BookRegistry.provider.getInstance().getPaper(writeInfo.getBookId(), writeInfo.getPageId());
                     Intrinsics.checkNotNull(rectPaper);
                     String contentName;
                     String absolutePath;
                     // Picks the content name sent to scoring and the standard file path stored in
                     // the entity; NONE_RECT pages and the ABC, stroke, stroke-order, component
                     // and free-word rect types get empty strings for both.
                     if (rectPaper.getPagerType() != BookPagerType.NONE_RECT.getValue()) {
                        int rectType = rect.getRectType();
                        if (rectType == BookPagerRectType.WORD_MULTIPLE.getValue()) {
                           contentName = ((ContentBean)writeInfo.getContentList().get(rect.getContentIndex())).getContentName();
                           String fileName = TextChunks.readChunk(rect.getCharIndex(), contentName).concat(".txt");
                           absolutePath = StandardFileUtils.getStandardFile(activity, fileName).getAbsolutePath();
                        } else if (rectType == BookPagerRectType.ABC.getValue()
                              || rectType == BookPagerRectType.CHINESE_STROKE.getValue()
                              || rectType == BookPagerRectType.CHINESE_STROKE_ORDER.getValue()
                              || rectType == BookPagerRectType.CHINESE_COMPONENT.getValue()
                              || rectType == BookPagerRectType.WORD_FREE.getValue()) {
                           contentName = "";
                           absolutePath = "";
                        } else {
                           // NUMBER rects use the whole content name, and other types use the
                           // chunk at the rect's char index; both look up the content list by
                           // content index, so an index past its end throws
                           // IndexOutOfBoundsException.
                           if (rect.getRectType() == BookPagerRectType.NUMBER.getValue()) {
                              contentName = ((ContentBean)writeInfo.getContentList().get(rect.getContentIndex())).getContentName();
                           } else {
                              String fullName = ((ContentBean)writeInfo.getContentList().get(rect.getContentIndex())).getContentName();
                              contentName = TextChunks.readChunk(rect.getCharIndex(), fullName);
                           }

                           absolutePath = StandardFileUtils.getStandardFile(activity, contentName + ".txt").getAbsolutePath();
                        }
                     } else {
                        contentName = "";
                        absolutePath = "";
                     }

                     // Here the entity gets a null recognition result, where ScoreResultLoader
                     // passes the server's recognition result instead.
                     String strokeFilePath = StandardFileUtils.getStrokeFilePath(activity, UserSession.Companion.getUserId(), writeInfo.getBookId(), writeInfo.getPageId(), rect.getRectId(), 0);
                     ScoreResultEntity entity = new ScoreResultEntity(UserSession.Companion.getUserId(), writeInfo.getBookId(), writeInfo.getPageId(), rect.getRectId(), rect.getRectF(), absolutePath, strokeFilePath, null, activity.macAddress, 0, 512, null);
                     strokeList.add(clipStrokes);
                     charList.add(contentName);
                     scoreResults.add(entity);
                  }
               }
            }
         }

         LogHelper.log("批量评分start");
         // The token is observed with the activity as lifecycle owner, so the callback only gets
         // updates while the activity is started; if the token already holds a value, the callback
         // receives it then.
         LiveData scoreToken = ((ScoreViewModel)activity.workbookViewModel.getValue()).getScoreToken();
         BatchScoreCallback callback = new BatchScoreCallback(activity, writeInfo, scoreResults, strokeList, charList, refresh);
         scoreToken.observe(activity, new com.welrora.xzwy.mvvm.workbook.activity.ObserverAdapter(callback));
      }

      return Unit.INSTANCE;
   }
}
