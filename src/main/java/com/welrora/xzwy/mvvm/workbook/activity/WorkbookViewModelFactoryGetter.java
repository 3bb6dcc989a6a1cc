/*
 * Lazily provides the activity's default ViewModel factory to the ViewModelLazy behind
 * OfflineDataSyncActivity's ScoreViewModel.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkbookViewModelFactoryGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public WorkbookViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        // Fetched only when ViewModelLazy calls invoke, after the activity has been constructed;
        // checkNotNullExpressionValue throws with the given text if the factory is null.
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
