package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.lifecycle.Observer;

/**
 * Wraps a one-argument function as a LiveData Observer. Equality and hash follow the wrapped
 * function, so two adapters over one function count as the same observer.
 */
public final class ObserverAdapter implements Observer, jc.g_2 {
    public final ic.l_2 function;

    public ObserverAdapter(ic.l_2 function) {
        this.function = function;
    }

    @Override
    public final vb.a_2<?> a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p) {
        this.function.invoke(p);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof jc.g_2)) {
            return false;
        }
        return jc.k_2.a(this.function, ((jc.g_2) obj).a());
    }

    public final int hashCode() {
        return this.function.hashCode();
    }
}
