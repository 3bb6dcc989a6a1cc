package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.w0_2;

public final class ScheduleViewModelFactoryGetter extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ScheduleViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        // Uses the activity's default factory, so CompetitionViewModel is built the same way a
        // plain provider would build it.
        w0_2.b_2 factory = this.activity.getDefaultViewModelProviderFactory();
        jc.k_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
