/*
 * Turns a Kotlin one-argument function, here a ResultHandler, into a LiveData Observer that
 * forwards each value to it. equals and hashCode both go through the wrapped function. Two
 * wrappers around the same function therefore count as the same observer.
 */
package com.welrora.xzwy.mvvm.talsatra.activity;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import ui.ResultHandler;

public final class ViewModelObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ViewModelObserver(ResultHandler resultHandler) {
        this.function = resultHandler;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(a(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    public final kotlin.Function<?> a() {
        return this.function;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return a();
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        // The value is passed through as Object; any casting is left to the wrapped function.
        this.function.invoke(obj);
    }
}
