package app.pelverio;

import androidx.activity.r_2;
import androidx.navigation.s_2;

import com.welrora.drameren.model.PenStroke;

import ic.p_2;

import java.util.Iterator;
import java.util.List;

import coroutine.dispatch.a0_2;
import coroutine.dispatch.b0_2;

/**
 * Background write of strokes to the stroke file. It then saves the page bitmap and finally runs
 * onComplete in another coroutine.
 */
@bc.e_2(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$writeStrokeToFile$1", f = "PelveRioModel.kt", l = {})
public final class WriteStrokesContinuation extends bc.h_2 implements p_2 {

    public final List<PenStroke> strokes;
    public final PelveRioModel model;
    public final boolean notifyBitmap;
    public final boolean notifyStrokes;
    public final ic.a_2<vb.j_2> onComplete;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((WriteStrokesContinuation) (Object) this.create((a0_2) receiver, (zb.d_2) completion)).invokeSuspend(vb.j_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
          final ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
          d.b_2.y(completedSync);
          final StringBuilder sb = new StringBuilder();
          final Iterator<PenStroke> iterator = this.strokes.iterator();
          while (iterator.hasNext()) {
              // The reader parses each line with PenStroke.fromJson, so a stroke's string form
              // must fit on one line.
              sb.append(iterator.next() + "\n");
          }
          r_2.c(this.model.strokeFile, sb.toString());
          // This clears the caller's list.
          this.strokes.clear();
          // Passing null for onComplete here keeps it from running twice.
          // WriteCompleteContinuation runs it once, after the save.
          this.model.saveBitmap(this.notifyBitmap, true, this.notifyStrokes, null);
          final vb.j_2 unit = vb.j_2.a;
          s_2.x(b0_2.b(), null, 0, new WriteCompleteContinuation(this.onComplete, null), 3);
          return vb.j_2.a;
      }

    @Override
    public final zb.d_2<vb.j_2> create(final Object value, final zb.d_2<?> continuation) {
        return (zb.d_2<vb.j_2>) (zb.d_2) new WriteStrokesContinuation(this.strokes, this.model, this.notifyBitmap, this.notifyStrokes, this.onComplete, (zb.d_2) continuation);
    }

    public WriteStrokesContinuation(final List<PenStroke> strokes, final PelveRioModel model, final boolean notifyBitmap, final boolean notifyStrokes, final ic.a_2<vb.j_2> onComplete, final zb.d_2<? super WriteStrokesContinuation> continuation) {
        super(2, (zb.d_2) continuation);
        this.strokes = strokes;
        this.model = model;
        this.notifyBitmap = notifyBitmap;
        this.notifyStrokes = notifyStrokes;
        this.onComplete = onComplete;
    }
}
