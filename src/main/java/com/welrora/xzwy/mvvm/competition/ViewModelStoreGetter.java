package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

/**
 * Supplies the activity's ViewModelStore. This ties the view model's lifetime to the activity, not
 * to one instance of it.
 */
public final class ViewModelStoreGetter extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        jc.k_2.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
