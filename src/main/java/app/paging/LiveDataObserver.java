/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each onChanged passes the new
 * value straight to the function and discards its result. equals and hashCode follow the wrapped
 * function, so two wrappers around the same function count as one observer wherever observers are
 * compared by equality.
 */
package app.paging;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final kotlin.jvm.functions.Function1 callback;

    @Override
    public final void onChanged(Object obj) {
        callback.invoke(obj);
    }

    public LiveDataObserver(kotlin.jvm.functions.Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final kotlin.Function<?> getFunctionDelegate() {
        return callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects implementing both a0_2 and FunctionAdapter can be equal, and they are compared by the
        // function returned from a().
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(callback, ((FunctionAdapter) obj).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
