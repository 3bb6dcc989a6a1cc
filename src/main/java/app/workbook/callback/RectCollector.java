/*
 * For each dot, asks the book registry for the rect under it and records that rect's id in the
 * write activity's rectIds, once per id; dots outside every rect are ignored.
 */
package app.workbook.callback;

import app.book.BookRegistry;

import com.welrora.drameren.model.BookPagerRect;
import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RectCollector extends Lambda implements Function1 {
   public final WriteActivity activity;

   public RectCollector(WriteActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object arg) {
      DotUnit unit = (DotUnit)arg;
      BookPagerRect rect = BookRegistry.provider.getInstance().findRectAt(unit);
      if (rect != null) {
         WriteActivity activity = this.activity;
         // The linear contains check keeps rectIds free of duplicates; for example, a second dot
         // in rect 4 adds nothing.
         if (!activity.rectIds.contains(rect.getRectId())) {
            activity.rectIds.add(Integer.valueOf(rect.getRectId()));
         }
      }

      return Unit.INSTANCE;
   }
}
