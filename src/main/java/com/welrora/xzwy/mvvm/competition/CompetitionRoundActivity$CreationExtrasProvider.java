/*
 * Zero-argument function that returns the held activity's default CreationExtras;
 * CompetitionRoundActivity hands it to ViewModelLazy as the extras source, read only when the view
 * model is first built.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;

public final class CompetitionRoundActivity$CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ComponentActivity $this_viewModels;

    public CompetitionRoundActivity$CreationExtrasProvider(ComponentActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final Object invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        return extras;
    }
}
