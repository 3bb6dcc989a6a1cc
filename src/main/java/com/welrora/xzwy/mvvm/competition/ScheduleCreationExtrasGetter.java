package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;

public final class ScheduleCreationExtrasGetter extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ScheduleCreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        // Hands the activity's default creation extras, including the launching intent's extras,
        // to the factory.
        w0.a_2 extras = this.activity.getDefaultViewModelCreationExtras();
        jc.k_2.e(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
