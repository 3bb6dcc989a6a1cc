/*
 * Lazily provides the activity's default ViewModel creation extras to the ViewModelLazy behind
 * OfflineDataSyncActivity's WriteInfoViewModel.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SyncViewModelExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public SyncViewModelExtrasGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Read on each invoke rather than in the constructor, which runs during the activity's
        // field initialisation; a null result throws with the given text.
        CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
