/*
 * Lets a Kotlin one-argument function serve as a LiveData Observer by forwarding each changed
 * value to the wrapped handler.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer, FunctionAdapter {
    /**
     * Exposed as the function delegate, so equals can compare wrappers by the function they wrap.
     */
    public final Function1 handler;

    public ObserverAdapter(Function1 resultHandler) {
        this.handler = resultHandler;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.handler;
    }

    @Override
    public final void onChanged(Object obj) {
        this.handler.invoke(obj);
    }

    // Two adapters are equal when they wrap the same function
    public final boolean equals(Object obj) {
        boolean z = false;
        // The other object must be both an Observer and a FunctionAdapter. Anything else,
        // including null, is unequal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            Function<?> delegate = ((FunctionAdapter) obj).getFunctionDelegate();
            return Intrinsics.areEqual(this.handler, delegate);
        }
        return z;
    }

    public final int hashCode() {
        // Hashes the wrapped handler so the hash agrees with equals.
        return this.handler.hashCode();
    }
}
