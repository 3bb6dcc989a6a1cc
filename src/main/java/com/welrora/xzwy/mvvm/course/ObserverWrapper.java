package com.welrora.xzwy.mvvm.course;

import androidx.lifecycle.Observer;

import util.g_2;
import util.k_2;

/**
 * Adapts the state function to a LiveData Observer. equals and hashCode follow the wrapped
 * function, so two wrappers around one function count as the same observer.
 */
public final class ObserverWrapper implements Observer, g_2 {
    public final ic.l_2 function;

    public ObserverWrapper(ListStateObserver function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof g_2)) {
            return k_2.a(this.function, ((g_2) other).a());
        }
        return false;
    }

    @Override
    public final vb.a_2<?> a() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
