/*
 * Handles pen dots one at a time, with a null dot marking the end. A non-null dot updates the
 * shared position holders. If its rect has no score result and findRectAtScore finds no rect for
 * it, the dot is recorded and drawn, and its positive rect id is tracked in the activity. The null
 * dot reloads the page with a RefreshStrokeAction.
 */
package app.workbook.callback;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import app.book.BookRegistry;
import app.pelverio.PenStrokeRecorder;
import databinding.ActivityWriteBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

public final class StrokeUnitHandler extends Lambda implements Function1 {
   public final Ref.FloatRef y;
   public final WriteActivity activity;
   public final Ref.FloatRef x;
   public final List<ScoreResultEntity> scoreResults;

   public StrokeUnitHandler(WriteActivity activity, Ref.FloatRef x, Ref.FloatRef y, List<ScoreResultEntity> scoreResults) {
      super(1);
      this.activity = activity;
      this.x = x;
      this.y = y;
      this.scoreResults = scoreResults;
   }

   @Override
   public final Object invoke(Object arg) {
      DotUnit unit = (DotUnit)arg;
      Ref.FloatRef y = this.y;
      Ref.FloatRef x = this.x;
      WriteActivity activity = this.activity;
      if (unit != null) {
         // The position is written before the skip checks, so after the last dot the holders have
         // its coordinates whether or not it was drawn.
         x.element = unit.getX();
         y.element = unit.getY();
         ScoreResultEntity scored = null;
         for (ScoreResultEntity entity : this.scoreResults) {
            if (entity.getRectId() == unit.getRectId()) {
               scored = entity;
               break;
            }
         }

         if (scored == null && BookRegistry.provider.getInstance().findRectAtScore(unit) == null) {
            PenStrokeRecorder.INSTANCE.onDot(unit);
            HandWriteView strokeView = ((ActivityWriteBinding)activity.getBinding()).strokeView;
            HandWriteView.renderDotDefault(strokeView, unit, false, 6);
            // Rect ids of zero or below leave currentRectId and rectIds unchanged; for example, a
            // dot in rect 3 sets currentRectId to 3 and adds 3 once.
            if (unit.getRectId() > 0) {
               activity.currentRectId = unit.getRectId();
               ArrayList rectIds = activity.rectIds;
               if (!rectIds.contains(unit.getRectId())) {
                  rectIds.add(Integer.valueOf(unit.getRectId()));
               }
            }
         }
      } else {
         // No more dots: reload the page and restore the last position
         RefreshStrokeAction action = new RefreshStrokeAction(activity, y, x);
         // Passes the holders themselves, not their values, so the action reads the last recorded
         // position when it runs.
         activity.reloadPage(false, false, action);
      }

      return Unit.INSTANCE;
   }
}
