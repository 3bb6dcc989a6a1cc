/*
 * Adapts a one-argument Kotlin function into a LiveData Observer by forwarding each emitted value
 * to it. Equality and hashing follow the wrapped function, so two wrappers around the same
 * function compare equal and hash alike.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public ObserverWrapper(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    /**
     * Equal only to objects that are both an Observer and a FunctionAdapter whose delegate equals
     * this wrapper's function; any other object, null included, gives false.
     */
    @Override
    public final boolean equals(Object other) {
        boolean isEqual;
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            isEqual = false;
            return isEqual;
        }

        isEqual = Intrinsics.areEqual(function, ((FunctionAdapter) other).getFunctionDelegate());

        return isEqual;
    }

    /**
     * Kept consistent with equals: equal wrappers share a function and so share this hash.
     */
    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
