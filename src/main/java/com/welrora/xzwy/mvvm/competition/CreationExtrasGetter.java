/*
 * Returns the activity's default view model creation extras when invoked. It is one of the
 * suppliers ViewModelLazy takes, and it throws if the activity returns null.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;

public final class CreationExtrasGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity activity;

    public CreationExtrasGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras creationExtras = this.activity.getDefaultViewModelCreationExtras();
        // The message repeats the expression that returned null.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(creationExtras, "this.defaultViewModelCreationExtras");
        return creationExtras;
    }
}
