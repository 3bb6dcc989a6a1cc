package com.welrora.xzwy.mvvm.talsatra.activity;

import androidx.lifecycle.Observer;

import ic.l_2;

import util.g_2;
import util.k_2;

import ui.ResultHandler;

/**
 * Adapts a ResultHandler to a LiveData Observer. Equality and hashCode follow the wrapped
 * function, so two wrappers of the same handler compare equal.
 */
public final class ViewModelObserver implements Observer, g_2 {
    public final l_2 function;

    public ViewModelObserver(ResultHandler resultHandler) {
        this.function = resultHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Observer) && (obj instanceof g_2) && k_2.a(a(), ((g_2) obj).a());
    }

    @Override
    public final vb.a_2<?> a() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        // Each emitted value is passed on to the handler unchanged.
        this.function.invoke(obj);
    }
}
