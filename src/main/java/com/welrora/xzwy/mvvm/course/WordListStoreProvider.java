package com.welrora.xzwy.mvvm.course;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ic.a_2;

import util.k_2;
import util.l_2;

/**
 * Gives ViewModelLazy this activity's ViewModelStore. The view model is kept in, and cleared with,
 * that store.
 */
public final class WordListStoreProvider extends l_2 implements a_2<ViewModelStore> {
    public final ComponentActivity $this_viewModels;

    public WordListStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.$this_viewModels.getViewModelStore();
        k_2.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
