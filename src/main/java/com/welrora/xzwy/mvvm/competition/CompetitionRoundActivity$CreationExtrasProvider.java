package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;

/**
 * Returns default creation extras, which carry the launching intent's extras, schedule ids
 * included, as default arguments.
 */
public final class CompetitionRoundActivity$CreationExtrasProvider extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity $this_viewModels;

    public CompetitionRoundActivity$CreationExtrasProvider(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final Object invoke() {
        w0.a_2 extras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        return extras;
    }
}
