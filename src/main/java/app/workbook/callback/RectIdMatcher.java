/*
 * Predicate that is true for a BookPagerRect whose id equals the captured score result's rect id;
 * BatchScoreBitmapCallback uses it with removeAll to drop rects that are already scored.
 */
package app.workbook.callback;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.xzwy.room.entity.ScoreResultEntity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RectIdMatcher extends Lambda implements Function1 {
   public final ScoreResultEntity entity;

   public RectIdMatcher(ScoreResultEntity entity) {
      super(1);
      this.entity = entity;
   }

   @Override
   public final Object invoke(Object arg) {
      BookPagerRect rect = (BookPagerRect)arg;
      return rect.getRectId() == this.entity.getRectId();
   }
}
