package app.ble2;

import bc.h_2;

import ic.p_2;

import listener.OfflineDataListener;

import coroutine.dispatch.a0_2;

import vb.j_2;

/**
 * Follow-up task for onOfflineDataReceiveProgress; forwards the progress value to offlineListener.
 */
@bc.e_2(
        c = "com.welrora.drameren.PenManager$dataListener$1$onOfflineDataReceiveProgress$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OfflineProgressTask extends h_2 implements p_2 {
    public final PenManager manager;
    public final int progress;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineProgressTask)this.create((a0_2) p1, (zb.d_2) p2)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(obj);
        // The listener is read when the task runs, not when it was posted; without one the value
        // is dropped.
        OfflineDataListener offlineListener = manager.offlineListener;
        if (offlineListener != null) {
            offlineListener.onDotIndexChanged(progress);
        }
        return j_2.a;
    }

    @Override
    public final zb.d_2<j_2> create(Object value, zb.d_2<?> completion) {
        // Copies manager and progress into a new task for the given completion.
        return (zb.d_2<j_2>) (zb.d_2) (new OfflineProgressTask(manager, progress, (zb.d_2) completion));
    }

    public OfflineProgressTask(PenManager manager, int progress, zb.d_2<? super OfflineProgressTask> continuation) {
        super(2, (zb.d_2) continuation);
        this.manager = manager;
        this.progress = progress;
    }
}
