package com.welrora.xzwy.mvvm.course;

import androidx.activity.ComponentActivity;

import ic.a_2;

import util.k_2;
import util.l_2;

/**
 * Gives ViewModelLazy the activity's default creation extras. They are read at call time, not
 * captured at construction.
 */
public final class WordListExtrasProvider extends l_2 implements a_2<w0.a_2> {
    public final ComponentActivity $this_viewModels;

    public WordListExtrasProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final w0.a_2 invoke() {
        w0.a_2 defaultViewModelCreationExtras = this.$this_viewModels.getDefaultViewModelCreationExtras();
        k_2.e(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
        return defaultViewModelCreationExtras;
    }
}
