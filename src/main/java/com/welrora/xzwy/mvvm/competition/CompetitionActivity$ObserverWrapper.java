/*
 * Turns a Kotlin one-argument function into a LiveData Observer that passes each onChanged value
 * to it. Equality and hashing follow the wrapped function, so two wrappers around one function
 * count as the same observer.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.Observer;

public final class CompetitionActivity$ObserverWrapper implements Observer, kotlin.jvm.internal.FunctionAdapter {
    public final kotlin.jvm.functions.Function1 function;

    public CompetitionActivity$ObserverWrapper(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        // Matches any Observer exposing an equal function delegate; Intrinsics.areEqual is
        // null-safe.
        if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.function, ((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
