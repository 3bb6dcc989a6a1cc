package com.welrora.xzwy.mvvm.course;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import ic.a_2;

import util.k_2;
import util.l_2;

/**
 * Gives ViewModelLazy the activity's default factory. It is read at call time, when the view model
 * is first needed.
 */
public final class WordListFactoryProvider extends l_2 implements a_2<ViewModelProvider.Factory> {
    public final ComponentActivity $this_viewModels;

    public WordListFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        k_2.e(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
