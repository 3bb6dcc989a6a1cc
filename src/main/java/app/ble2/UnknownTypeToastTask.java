package app.ble2;

import android.app.Application;
import android.widget.Toast;

import bc.h_2;

import ic.p_2;

import java.lang.ref.Reference;

import util.k_2;

import coroutine.dispatch.a0_2;

import vb.j_2;

/**
 * Follow-up task for a dot with negative force; shows a short toast instead of delivering the dot.
 */
@bc.e_2(
        c = "com.welrora.drameren.PenManager$dataListener$1$onReceiveDot$1",
        f = "PenManager.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UnknownTypeToastTask extends h_2 implements p_2 {
    public final PenManager manager;

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UnknownTypeToastTask)this.create((a0_2) p1, (zb.d_2) p2)).invokeSuspend(j_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ac.a_2 coroutineSuspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(obj);
        Reference reference = this.manager.application;
        // PenManager.application must be set before any such dot arrives; otherwise this throws a
        // NullPointerException.
        if (reference == null) {
            k_2.m("application");
            throw null;
        } else {
            Application it = (Application) reference.get();
            // If the application has been collected, no toast is shown.
            if (it != null) {
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(it, "type is null", 0).show();
            }

            return j_2.a;
        }
    }

    @Override
    public final zb.d_2<j_2> create(Object value, zb.d_2<?> completion) {
        return (zb.d_2<j_2>) (zb.d_2) (new UnknownTypeToastTask(this.manager, (zb.d_2) completion));
    }

    public UnknownTypeToastTask(PenManager manager, zb.d_2<? super UnknownTypeToastTask> continuation) {
        super(2, (zb.d_2) continuation);
        this.manager = manager;
    }
}
