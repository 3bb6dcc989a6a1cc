/*
 * Runs after the write page reloads; when the first float holder is zero or more, it posts a
 * DispatchRunnable built from the activity, both holders and 2 onto the binding's container.
 */
package app.workbook.callback;

import activityresult.DispatchRunnable;
import app.paging.PenBaseActivity;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import databinding.ActivityWriteBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class RefreshStrokeAction extends Lambda implements Function0 {
   public final Ref.FloatRef x;
   public final WriteActivity activity;
   public final Ref.FloatRef y;

   public RefreshStrokeAction(WriteActivity activity, Ref.FloatRef x, Ref.FloatRef y) {
      super(0);
      this.x = x;
      this.activity = activity;
      this.y = y;
   }

   @Override
   public final Object invoke() {
      Ref.FloatRef x = this.x;
      // The holders are read when invoke runs, not when the action is built, so writes made in
      // between count; a negative value skips the post.
      if (x.element >= 0.0F) {
         PenBaseActivity activity = this.activity;
         ActivityWriteBinding binding = (ActivityWriteBinding)activity.getBinding();
         DispatchRunnable runnable = new DispatchRunnable(activity, this.y, x, 2);
         binding.container.post(runnable);
      }

      return Unit.INSTANCE;
   }
}
