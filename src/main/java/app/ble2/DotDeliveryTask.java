package app.ble2;

import bc.h_2;

import com.welrora.drameren.model.DotUnit;

import ic.p_2;

import coroutine.dispatch.a0_2;

import vb.j_2;

/**
 * Follow-up task for onReceiveDot; hands a dot with non-negative force to penCallback.
 */
@bc.e_2(
        c = "com.welrora.drameren.PenManager$dataListener$1$onReceiveDot$2",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DotDeliveryTask extends h_2 implements p_2 {
    public final PenManager manager;
    public final DotUnit unit;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((DotDeliveryTask)this.create((a0_2) p1, (zb.d_2) p2)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(obj);
        // The callback is read when the task runs. Without one the dot is dropped, not queued for
        // later.
        PenManager.DotListener penCallback = this.manager.penCallback;
        if (penCallback != null) {
            penCallback.onDot(this.unit);
        }
        return j_2.a;
    }

    @Override
    public final zb.d_2<j_2> create(Object value, zb.d_2<?> completion) {
        // Copies manager and dot into a new task for the given completion.
        return (zb.d_2<j_2>) (zb.d_2) (new DotDeliveryTask(this.manager, this.unit, (zb.d_2) completion));
    }

    public DotDeliveryTask(PenManager manager, DotUnit unit, zb.d_2<? super DotDeliveryTask> continuation) {
        super(2, (zb.d_2) continuation);
        this.manager = manager;
        this.unit = unit;
    }

}
