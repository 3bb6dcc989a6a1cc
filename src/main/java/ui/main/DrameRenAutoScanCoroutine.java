package ui.main;

import androidx.navigation.s_2;

import bc.h_2;

import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.room.AppDatabase;

import ic.p_2;

import coroutine.dispatch.a0_2;
import coroutine.dispatch.b0_2;

import vb.j_2;

@bc.e_2(c =
                          "com.welrora.xzwy.mvvm.normal.activity.MainActivity$drameRenAutoScan$1",
                          f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class DrameRenAutoScanCoroutine extends h_2 implements p_2 {
    public Object scope;
    public final MainActivity activity;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke makes a new instance through create, so the scope is stored on that copy and
        // not on this one.
        return ((DrameRenAutoScanCoroutine) (Object) create((a0_2) scope, (zb.d_2) continuation)).invokeSuspend(j_2.a);
    }
    @Override
    public final Object invokeSuspend(Object suspended) {
        ac.a_2 suspended2 = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(suspended);
        a0_2 scope = (a0_2) this.scope;
        // Only start when pens were saved before.
        if (!AppDatabase.Companion.getInstance(this.activity).penDao().getAllPenList().isEmpty()) {
            // Starts PenScanStopCoroutine separately, so this body does not wait for the
            // reconnect.
            s_2.x(b0_2.b(), null, 0, new PenScanStopCoroutine(null), 3);
        }
        // Always reached, whether or not the reconnect was launched.
        b0_2.c(scope);
        return j_2.a;
    }
    public DrameRenAutoScanCoroutine(MainActivity mainActivity, zb.d_2<? super DrameRenAutoScanCoroutine> continuation) {
        super(2, (zb.d_2) continuation);
        this.activity = mainActivity;
    }
    @Override
    public final zb.d_2<j_2> create(Object scope, zb.d_2<?> continuation) {
        DrameRenAutoScanCoroutine coroutine = new DrameRenAutoScanCoroutine(this.activity, (zb.d_2) continuation);
        coroutine.scope = scope;
        return (zb.d_2<j_2>) (zb.d_2) coroutine;
    }
}
