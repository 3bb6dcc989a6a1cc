package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.a0_2;

/**
 * Adapts a one-argument function to an observer. Two wrappers around the same function compare
 * equal and hash alike.
 */
public final class EntranceObserverWrapper implements a0_2, jc.g_2 {
    public final ic.l_2 function;
    public EntranceObserverWrapper(ic.l_2 function) {
        this.function = function;
    }
    @Override
    public final vb.a_2<?> a() {
        return function;
    }
    @Override
    public final void b(Object value) {
        // Every delivered value goes straight to the wrapped function.
        function.invoke(value);
    }
    @Override
    public final boolean equals(Object o) {
        return o instanceof a0_2 && o instanceof jc.g_2 &&
                jc.k_2.a(function, ((jc.g_2) o).a());
    }
    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
