/*
 * Wraps a Kotlin one-argument function as a LiveData Observer for the schedule screen, so each new
 * value is passed to the function.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.Observer;

public final class ScheduleObserverWrapper implements Observer, kotlin.jvm.internal.FunctionAdapter {
    public final kotlin.jvm.functions.Function1 function;
    public ScheduleObserverWrapper(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }
    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return function;
    }
    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }
    /**
     * Wrappers are equal when they hold the same function, so LiveData sees them as one observer.
     */
    @Override
    public final boolean equals(Object o) {
        return o instanceof Observer && o instanceof kotlin.jvm.internal.FunctionAdapter &&
                kotlin.jvm.internal.Intrinsics.areEqual(function, ((kotlin.jvm.internal.FunctionAdapter) o).getFunctionDelegate());
    }
    /**
     * Consistent with equals, since it hashes only the wrapped function.
     */
    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
