/*
 * Adapts a ListStateObserver function to LiveData's Observer, so each onChanged value is passed
 * straight to the function. Equality and hashCode follow the wrapped function, so two wrappers
 * over the same function are treated as the same observer.
 */
package com.welrora.xzwy.mvvm.course;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final kotlin.jvm.functions.Function1 function;

    public ObserverWrapper(ListStateObserver function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            // Equal to any object that is both an Observer and a FunctionAdapter whose delegate
            // equals this function.
            return Intrinsics.areEqual(this.function, ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
