package app.ble2;

import bc.h_2;

import ic.p_2;

import listener.OfflineDataListener;

import coroutine.dispatch.a0_2;

import vb.j_2;

/**
 * Follow-up task for onOfflineDataCount; forwards the count to offlineListener.
 */
@bc.e_2(
        c = "com.welrora.drameren.PenManager$dataListener$1$onOfflineDataCount$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OfflineCountTask extends h_2 implements p_2 {

    public final PenManager manager;
    public final int count;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineCountTask)this.create((a0_2) p1, (zb.d_2) p2)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(obj);
        // The listener is read when the task runs, not when it was posted. If none is set, the
        // count is dropped.
        OfflineDataListener offlineListener = this.manager.offlineListener;
        if (offlineListener != null) {
            offlineListener.onDotCountChanged(this.count);
        }
        return j_2.a;
    }

    @Override
    public final zb.d_2<j_2> create(Object value, zb.d_2<?> completion) {
        // Copies manager and count into a new task for the given completion.
        return (zb.d_2<j_2>) (zb.d_2) (new OfflineCountTask(this.manager, this.count, (zb.d_2) completion));
    }

    public OfflineCountTask(PenManager manager, int count, zb.d_2<? super OfflineCountTask> continuation) {
        super(2, (zb.d_2) continuation);
        this.manager = manager;
        this.count = count;
    }
}
