/*
 * Wraps a Kotlin one-argument function, here a StandardSearchResultHandler, as a LiveData Observer
 * and passes each emitted value to it. Two wrappers compare equal when they wrap equal functions,
 * and hashCode follows the wrapped function, so LiveData treats them as the same observer.
 */
package com.welrora.xzwy.mvvm.course;

import androidx.lifecycle.Observer;

import course.StandardSearchResultHandler;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(StandardSearchResultHandler handler) {
        this.function = handler;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            z = Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
