package com.welrora.xzwy.mvvm.talsatra.activity;

import androidx.activity.ComponentActivity;

import ic.a_2;

import util.k_2;
import util.l_2;

/**
 * Supplies the activity's default creation extras to ViewModelLazy. They are used only when the
 * view model is first created.
 */
public final class CreationExtrasGetter extends l_2 implements a_2<w0.a_2> {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final w0.a_2 invoke() {
        w0.a_2 defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        k_2.e(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
