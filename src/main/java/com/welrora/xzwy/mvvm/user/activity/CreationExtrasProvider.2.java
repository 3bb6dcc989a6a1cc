package com.welrora.xzwy.mvvm.user.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// CreationExtras Provider（对应 { defaultViewModelCreationExtras }）
final class CreationExtrasProvider extends Lambda implements Function0<CreationExtras> {
    private final ComponentActivity activity;

    CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Supplies the activity's default creation extras, which the factory receives when it creates
     * the UserViewModel.
     */
    @Override
    public CreationExtras invoke() {
        CreationExtras defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
