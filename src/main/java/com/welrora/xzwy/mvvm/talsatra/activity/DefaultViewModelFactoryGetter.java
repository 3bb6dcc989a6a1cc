package com.welrora.xzwy.mvvm.talsatra.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ic.a_2;

import util.k_2;
import util.l_2;

/**
 * Supplies the activity's default ViewModel factory to ViewModelLazy. It is read only when the
 * view model is first requested.
 */
public final class DefaultViewModelFactoryGetter extends l_2 implements a_2<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = this.activity.getDefaultViewModelProviderFactory();
        k_2.e(defaultViewModelProviderFactory, "defaultViewModelProviderFactory");
        return defaultViewModelProviderFactory;
    }
}
