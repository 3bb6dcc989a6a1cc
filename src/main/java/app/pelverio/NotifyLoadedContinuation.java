package app.pelverio;

import ic.l_2;
import ic.p_2;

import coroutine.dispatch.a0_2;

/**
 * Final step of bitmap loading. It calls onLoadedListener once with the model.
 */
@bc.e_2(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$getPenStrokeBitmap$1$4", f = "PelveRioModel.kt", l = {})
public final class NotifyLoadedContinuation extends bc.h_2 implements p_2 {

    public final PelveRioModel model;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((NotifyLoadedContinuation) (Object) this.create((a0_2) receiver, (zb.d_2) completion)).invokeSuspend(vb.j_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        final ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(completedSync);
        // The listener is read when this runs, so one assigned before that point is still called.
        // Null is skipped.
        final l_2 onLoadedListener = this.model.onLoadedListener;
        if (onLoadedListener != null) {
            onLoadedListener.invoke(this.model);
        }
        return vb.j_2.a;
    }

    public NotifyLoadedContinuation(final PelveRioModel model, final zb.d_2<? super NotifyLoadedContinuation> continuation) {
        super(2, (zb.d_2) continuation);
        this.model = model;
    }

    @Override
    public final zb.d_2<vb.j_2> create(final Object value, final zb.d_2<?> continuation) {
        return (zb.d_2<vb.j_2>) (zb.d_2) new NotifyLoadedContinuation(this.model, (zb.d_2) continuation);
    }
}
