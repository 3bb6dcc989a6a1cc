/*
 * No-argument callback that, when invoked, runs MainActivity's static requestBluetoothSync on the
 * activity it was built with and returns Unit.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MainActivityCallback extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Held so that the deferred call runs against this specific activity instance.
     */
    public final MainActivity activity;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        MainActivity.requestBluetoothSync(this.activity);
        return Unit.INSTANCE;
    }

    public MainActivityCallback(MainActivity activity) {
        super(0);
        this.activity = activity;
    }
}
