/*
 * Runs the wrapped submit action only when given false; true does nothing, and both cases return
 * Unit.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.ScoreSubmitAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotSuccessCallback extends Lambda implements Function1 {
   public final Function0<Unit> onDone;

   public NotSuccessCallback(ScoreSubmitAction action) {
      super(1);
      // The action is cast to Function0, so it must implement that interface or construction
      // throws ClassCastException.
      this.onDone = (Function0)action;
   }

   @Override
   public final Object invoke(Object arg) {
      boolean success = (Boolean)arg;
      if (!success) {
         this.onDone.invoke();
      }

      return Unit.INSTANCE;
   }
}
