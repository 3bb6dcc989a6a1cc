package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Returns the activity's ViewModelStore on demand. Calling it before the activity is attached to
 * its Application throws IllegalStateException.
 */
public final class CompetitionRoundActivity$ViewModelStoreProvider extends jc.l_2 implements ic.a_2 {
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
