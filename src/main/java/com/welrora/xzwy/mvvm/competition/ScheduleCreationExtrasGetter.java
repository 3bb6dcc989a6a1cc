/*
 * Provides the schedule activity's default ViewModel creation extras to its ViewModelLazy.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;

public final class ScheduleCreationExtrasGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public ScheduleCreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
    @Override
    public final Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras = this.activity.getDefaultViewModelCreationExtras();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
