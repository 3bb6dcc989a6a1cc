/*
 * Adapts the activity's default ViewModel creation extras into a no-argument Kotlin function, read
 * each time it is invoked rather than captured at construction.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Queried on each call, so whatever extras the activity reports at that moment are the ones
     * returned.
     */
    @Override
    public final CreationExtras invoke() {
        CreationExtras creationExtras2 = this.activity.getDefaultViewModelCreationExtras();
        return creationExtras2;
    }
}
