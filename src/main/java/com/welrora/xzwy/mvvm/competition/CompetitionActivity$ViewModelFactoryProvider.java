/*
 * Zero-argument function that returns the held activity's default ViewModelProvider.Factory;
 * CompetitionActivity hands it to ViewModelLazy, which uses that factory to construct
 * CompetitionViewModel when the store does not already hold one.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

public final class CompetitionActivity$ViewModelFactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity $this_viewModels;

    public CompetitionActivity$ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = $this_viewModels.getDefaultViewModelProviderFactory();
        return factory;
    }
}
