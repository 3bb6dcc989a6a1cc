/*
 * Adapts a one-argument function to a LiveData Observer, passing each onChanged value to the
 * wrapped UiStateHandler.
 */
package com.welrora.xzwy.mvvm.user.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class LiveDataObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public LiveDataObserver(UiStateHandler fn) {
        this.function = fn;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public void onChanged(Object o) {
        function.invoke(o);
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Observer && o instanceof FunctionAdapter
                && Intrinsics.areEqual(function, ((FunctionAdapter) o).getFunctionDelegate());
    }

    @Override
    public int hashCode() {
        return function.hashCode();
    }
}
