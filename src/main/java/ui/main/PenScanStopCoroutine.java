package ui.main;

import bc.h_2;

import ic.p_2;

import app.ble2.PenManager;

import coroutine.dispatch.a0_2;
import coroutine.dispatch.b0_2;

import vb.j_2;

/**
 * Coroutine body that asks PenManager to reconnect. It has no suspension points, so it finishes in
 * a single invokeSuspend call.
 */
@bc.e_2(c =
        "com.welrora.xzwy.mvvm.normal.activity.MainActivity$drameRenAutoScan$1$1",
                  f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class PenScanStopCoroutine extends h_2 implements p_2 {

    public Object scope;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create returns a new instance holding the scope, and that instance's body is run.
        return ((PenScanStopCoroutine) (Object) create((a0_2) scope, (zb.d_2) continuation)).invokeSuspend(j_2.a);
    }
    @Override
    public final Object invokeSuspend(Object suspended) {
        ac.a_2 suspended2 = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(suspended);
        a0_2 scope = (a0_2) this.scope;
        // Called once per launch, with nothing checked first.
        PenManager.INSTANCE.reconnect();
        b0_2.c(scope);
        return j_2.a;
    }
    public PenScanStopCoroutine(zb.d_2<? super PenScanStopCoroutine> continuation) {
        super(2, (zb.d_2) continuation);
    }
    @Override
    public final zb.d_2<j_2> create(Object scope, zb.d_2<?> continuation) {
        PenScanStopCoroutine coroutine = new PenScanStopCoroutine((zb.d_2) continuation);
        coroutine.scope = scope;
        return (zb.d_2<j_2>) (zb.d_2) coroutine;
    }
}
