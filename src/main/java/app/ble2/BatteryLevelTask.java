package app.ble2;

import bc.h_2;

import com.welrora.drameren.model.PenInfo;

import app.pen.control.BasePenController;

import ic.p_2;

import pen.listener.PenConnectionListener;

import pen.PenModel;

import coroutine.dispatch.a0_2;

import vb.j_2;

/**
 * Follow-up task for onBatteryLevelChanged; forwards the level to connectionListener when the task
 * runs.
 */
@bc.e_2(
        c = "com.welrora.drameren.PenManager$dataListener$1$onBatteryLevelChanged$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class BatteryLevelTask extends h_2 implements p_2 {
    public final int level;
    public final PenManager manager;

    @Override
    public final Object invokeSuspend(Object obj) {
        ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(obj);
        PenManager penManager = manager;
        BasePenController session = penManager.penSession;
        PenInfo penInfo;
        // Without a session the type is null, and the level is passed on as is, as for any non-AF
        // pen.
        PenModel penType = (session == null || (penInfo = session.penInfo) == null) ? null
                           : penInfo.getPenType();

        // AF pens report a level above 100 while charging
        if (penType == PenModel.PEN_AF && level > 100) {
            PenConnectionListener listener = penManager.connectionListener;
            if (listener != null) {
                // The raw level is not forwarded in this case; the listener gets this fixed value
                // with the flag set to true.
                listener.onPenStatusChanged(256, true);
            }
        } else {
            PenConnectionListener listener = penManager.connectionListener;
            if (listener != null) {
                listener.onPenStatusChanged(level, false);
            }
        }

        return j_2.a;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create() builds a fresh task from the same manager and level, and that copy is what
        // runs.
        return ((BatteryLevelTask)this.create((a0_2) p1, (zb.d_2) p2)).invokeSuspend(j_2.a);
    }

    @Override
    public final zb.d_2<j_2> create(Object value, zb.d_2<?> completion) {
        return (zb.d_2<j_2>) (zb.d_2) (new BatteryLevelTask(this.manager, this.level, (zb.d_2) completion));
    }

    public BatteryLevelTask(PenManager manager, int level, zb.d_2<? super BatteryLevelTask> continuation) {
        super(2, (zb.d_2) continuation);
        this.manager = manager;
        this.level = level;
    }
}
