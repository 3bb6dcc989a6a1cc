package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.activity.ComponentActivity;

/**
 * Same as ActivityExtrasProvider: returns the activity's default creation extras at call time.
 */
public final class ActivityExtrasProviderAlt extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ActivityExtrasProviderAlt(ComponentActivity componentActivity) {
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
