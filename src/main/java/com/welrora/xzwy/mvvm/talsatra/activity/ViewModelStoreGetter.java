package com.welrora.xzwy.mvvm.talsatra.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import ic.a_2;

import util.k_2;
import util.l_2;

/**
 * Supplies the activity's ViewModelStore, so the view model lives as long as that store.
 */
public final class ViewModelStoreGetter extends l_2 implements a_2<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        k_2.e(viewModelStore, "viewModelStore");
        return viewModelStore;
    }
}
