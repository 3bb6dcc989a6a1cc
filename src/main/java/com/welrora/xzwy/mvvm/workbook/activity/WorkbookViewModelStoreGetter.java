/*
 * Lazily provides the activity's ViewModelStore to the ViewModelLazy behind
 * OfflineDataSyncActivity's ScoreViewModel.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkbookViewModelStoreGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public WorkbookViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Deferring the read matters: ComponentActivity refuses to hand out its store before it is
        // attached to the application, which happens after this getter is created.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
