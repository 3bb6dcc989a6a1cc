package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.y0_2;

public final class ScheduleViewModelStoreGetter extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ScheduleViewModelStoreGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        // Uses the activity's own store, so the view model survives configuration changes and is
        // cleared when the activity finishes.
        y0_2 store = this.activity.getViewModelStore();
        jc.k_2.e(store, "viewModelStore");
        return store;
    }
}
