/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and forwards each changed value
 * to that function.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserverWrapper(BannerLoadObserver bannerLoadObserver) {
        this.function = bannerLoadObserver;
    }

    @Override // kotlin.jvm.internal.FunctionAdapter
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The function's return value is discarded; only its side effects matter here.
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality depends only on the wrapped function. Two wrappers around the same
        // BannerLoadObserver compare equal, and hashCode uses that function too, so equal wrappers
        // produce equal hashes.
        boolean areEqual = (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) ? false : Intrinsics.areEqual(this.function, ((FunctionAdapter) obj).getFunctionDelegate());
        return areEqual;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
