package app.pelverio;

import ic.p_2;

import coroutine.dispatch.a0_2;

/**
 * Last step of a stroke write. It runs onComplete in its own coroutine after the bitmap save and
 * its events.
 */
@bc.e_2(m = "invokeSuspend", c = "com.welrora.drameren.cache.PelveRioModel$writeStrokeToFile$1$2$1", f = "PelveRioModel.kt", l = {})
public final class WriteCompleteContinuation extends bc.h_2 implements p_2 {

    public final ic.a_2<vb.j_2> onComplete;

    @Override
    public final Object invoke(Object receiver, Object completion) {
        return ((WriteCompleteContinuation) (Object) this.create((a0_2) receiver, (zb.d_2) completion)).invokeSuspend(vb.j_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object completedSync) {
        final ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(completedSync);
        final ic.a_2<vb.j_2> onComplete = this.onComplete;
        // A null onComplete is skipped, so writes started without a callback finish silently.
        if (onComplete != null) {
            onComplete.invoke();
        }
        return vb.j_2.a;
    }

    public WriteCompleteContinuation(final ic.a_2<vb.j_2> onComplete, final zb.d_2<? super WriteCompleteContinuation> continuation) {
        super(2, (zb.d_2) continuation);
        this.onComplete = onComplete;
    }

    @Override
    public final zb.d_2<vb.j_2> create(final Object value, final zb.d_2<?> continuation) {
        return (zb.d_2<vb.j_2>) (zb.d_2) new WriteCompleteContinuation(this.onComplete, (zb.d_2) continuation);
    }
}
