/*
 * Adapts a ReportResultHandler into a lifecycle Observer by passing each onChanged value straight
 * to the handler's invoke. Equality and hashing both follow the wrapped function, so two wrappers
 * around the same handler are treated as the same observer.
 */
package app.playback;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 listener;

    public ObserverWrapper(ReportResultHandler listener2) {
        listener = listener2;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return listener;
    }

    @Override
    public final void onChanged(Object p0) {
        this.listener.invoke(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to objects that are both an Observer and a FunctionAdapter and whose delegate
        // equals this listener; null and any other object give false.
        return !(obj instanceof Observer) || !(obj instanceof FunctionAdapter) ? false : Intrinsics.areEqual(this.listener, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return listener.hashCode();
    }
}
