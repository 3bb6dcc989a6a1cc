/*
 * Zero-argument function that returns the held activity's ViewModelStore; ViewModelLazy looks
 * CompetitionViewModel up in this store first, so a view model already kept there is reused rather
 * than created again.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

public final class CompetitionRoundActivity$ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity $this_viewModels;

    public CompetitionRoundActivity$ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = $this_viewModels.getViewModelStore();
        return viewModelStore;
    }
}
