package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.activity.ComponentActivity;

/**
 * Returns the activity's default creation extras at call time, for use when a ViewModel is
 * created.
 */
public final class ActivityExtrasProvider extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ActivityExtrasProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        w0.a_2 defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        jc.k_2.e(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
