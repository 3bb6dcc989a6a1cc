/*
 * Adapts a Kotlin one-argument function into a lifecycle Observer, passing each changed value
 * straight to that function.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverWrapper<T> implements Observer<T>, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserverWrapper(Function1 function1) {
        this.function = function1;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(T obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Two wrappers are equal when they wrap equal functions, so code comparing observers
        // treats a fresh wrapper around the same function as the same observer; hashCode follows
        // the function to stay consistent with this.
        boolean isObserver = obj instanceof Observer;
        boolean result = false;
        if (isObserver && obj instanceof FunctionAdapter) {
            Function<?> delegate = ((FunctionAdapter) obj).getFunctionDelegate();
            result = Intrinsics.areEqual(this.function, delegate);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
