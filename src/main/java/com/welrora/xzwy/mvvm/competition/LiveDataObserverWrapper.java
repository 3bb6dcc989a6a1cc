/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, passing each changed value
 * straight to that function. Equality and hash code follow the wrapped function. Two wrappers
 * around the same function therefore count as one observer.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.Observer;

import app.competition.coroutines.SplashPollRoundLambda;

public final class LiveDataObserverWrapper implements Observer, kotlin.jvm.internal.FunctionAdapter {
    /**
     * The function that receives every value LiveData delivers.
     */
    public final kotlin.jvm.functions.Function1 function;

    public LiveDataObserverWrapper(SplashPollRoundLambda function) {
        this.function = function;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object object) {
        this.function.invoke(object);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        // Only an object that is both an Observer and a FunctionAdapter can be equal, and then
        // only if its delegate equals this function. Anything else, null included, is unequal.
        if (other instanceof Observer && other instanceof kotlin.jvm.internal.FunctionAdapter) {
            kotlin.Function otherFunction = ((kotlin.jvm.internal.FunctionAdapter) other).getFunctionDelegate();
            equal = kotlin.jvm.internal.Intrinsics.areEqual(this.function, otherFunction);
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Uses the function's hash, which keeps it consistent with equals.
        return this.function.hashCode();
    }
}
