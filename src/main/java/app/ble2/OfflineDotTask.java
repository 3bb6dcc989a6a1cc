package app.ble2;

import bc.h_2;

import com.welrora.drameren.model.DotUnit;

import ic.p_2;

import listener.OfflineDataListener;

import coroutine.dispatch.a0_2;

import vb.j_2;

/**
 * Follow-up task for onOfflineDataReceive; hands one offline dot to offlineListener.
 */
@bc.e_2(
        c = "com.welrora.drameren.PenManager$dataListener$1$onOfflineDataReceive$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class OfflineDotTask extends h_2 implements p_2 {
    public final PenManager manager;
    public final DotUnit unit;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((OfflineDotTask)this.create((a0_2) p1, (zb.d_2) p2)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(obj);
        // The listener is read when the task runs. Without one the dot is dropped and not queued
        // anywhere.
        OfflineDataListener offlineListener = this.manager.offlineListener;
        if (offlineListener != null) {
            offlineListener.onDotUnitSelected(this.unit);
        }
        return j_2.a;
    }

    @Override
    public final zb.d_2<j_2> create(Object value, zb.d_2<?> completion) {
        // Copies manager and dot into a new task for the given completion.
        return (zb.d_2<j_2>) (zb.d_2) (new OfflineDotTask(this.manager, this.unit, (zb.d_2) completion));
    }

    public OfflineDotTask(PenManager manager, DotUnit unit, zb.d_2<? super OfflineDotTask> continuation) {
        super(2, (zb.d_2) continuation);
        this.manager = manager;
        this.unit = unit;
    }
}
