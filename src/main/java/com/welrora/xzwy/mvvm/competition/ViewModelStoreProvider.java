/*
 * Adapts the activity's ViewModelStore into a no-argument Kotlin function, so a lazy ViewModel
 * lookup scopes the ViewModel to this activity's store.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    /**
     * Returns whatever store the activity reports at the moment of each call.
     */
    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore2 = this.activity.getViewModelStore();
        return viewModelStore2;
    }
}
