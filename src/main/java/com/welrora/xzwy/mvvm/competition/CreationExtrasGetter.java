package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;

/**
 * Supplies the activity's default creation extras. They are read only when the view model is first
 * built.
 */
public final class CreationExtrasGetter extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        w0.a_2 creationExtras = this.activity.getDefaultViewModelCreationExtras();
        jc.k_2.e(creationExtras, "this.defaultViewModelCreationExtras");
        return creationExtras;
    }
}
