package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Supplies the activity's default ViewModel factory. It is read only when the lazy view model is
 * first accessed.
 */
public final class DefaultViewModelFactoryGetter extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryGetter(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        jc.k_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
