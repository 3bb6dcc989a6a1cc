package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Returns the activity's ViewModelStore at call time, so ViewModels are tied to this activity.
 */
public final class ActivityStoreProvider extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ActivityStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        jc.k_2.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
