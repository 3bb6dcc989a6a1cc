package app.pelverio;

import com.welrora.drameren.model.PenStroke;

import ic.l_2;
import ic.p_2;

import java.util.ArrayList;

import coroutine.dispatch.a0_2;

/**
 * Passes the reader's own list to onRead, so entries added earlier by the caller arrive with it. A
 * null onRead is skipped.
 */
@bc.e_2(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$readStrokesFromFile$1$2", f = "PelveRioModel.kt", l = {})
public final class ReadStrokesCallbackContinuation extends bc.h_2 implements p_2 {

    public final l_2<ArrayList<PenStroke>, vb.j_2> onRead;
    public final ArrayList<PenStroke> strokes;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((ReadStrokesCallbackContinuation) (Object) this.create((a0_2) receiver, (zb.d_2) completion)).invokeSuspend(vb.j_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        final ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(completedSync);
        // Runs in the coroutine launched after reading finishes, so the list is complete by the
        // time the callback sees it.
        final l_2<ArrayList<PenStroke>, vb.j_2> onRead = this.onRead;
        if (onRead != null) {
            onRead.invoke(this.strokes);
        }
        return vb.j_2.a;
    }

    public ReadStrokesCallbackContinuation(final l_2<? super ArrayList<PenStroke>, vb.j_2> onRead, final ArrayList<PenStroke> list, final zb.d_2<? super ReadStrokesCallbackContinuation> continuation) {
        super(2, (zb.d_2) continuation);
        this.onRead = (l_2<ArrayList<PenStroke>, vb.j_2>) (l_2) onRead;
        this.strokes = list;
    }

    @Override
    public final zb.d_2<vb.j_2> create(final Object value, final zb.d_2<?> continuation) {
        return (zb.d_2<vb.j_2>) (zb.d_2) new ReadStrokesCallbackContinuation(this.onRead, this.strokes, (zb.d_2) continuation);
    }
}
