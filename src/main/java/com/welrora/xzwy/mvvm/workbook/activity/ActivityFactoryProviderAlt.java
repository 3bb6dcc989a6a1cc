package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Same as ActivityFactoryProvider: reads the activity's default ViewModel factory at each call.
 */
public final class ActivityFactoryProviderAlt extends jc.l_2 implements ic.a_2 {
    public final ComponentActivity activity;

    public ActivityFactoryProviderAlt(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        jc.k_2.e(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
