/*
 * Download callback that ignores the task and passes the wrapped callback the stroke file's
 * absolute path when the result is true, or an empty string when it is false.
 */
package app.workbook.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class StrokeDownloadCallback extends Lambda implements Function2 {
   public final Function1<String, Unit> callback;
   public final File strokeFile;

   public StrokeDownloadCallback(File strokeFile, Function1<String, Unit> callback) {
      super(2);
      this.callback = callback;
      this.strokeFile = strokeFile;
   }

   @Override
   public final Object invoke(Object task, Object downloaded) {
      // The second argument must be a Boolean; null or another type throws during the cast or the
      // unboxing.
      boolean success = (Boolean)downloaded;
      Function1<String, Unit> callback = this.callback;
      String path;
      if (success) {
         path = this.strokeFile.getAbsolutePath();
      } else {
         path = "";
      }

      callback.invoke(path);
      return Unit.INSTANCE;
   }
}
