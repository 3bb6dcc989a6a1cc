package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.Observer;

import app.competition.coroutines.SplashPollRoundLambda;

/**
 * Adapts a one-argument function to a LiveData Observer. Two wrappers around the same function
 * compare equal, so LiveData treats them as one observer.
 */
public final class LiveDataObserverWrapper implements Observer, jc.g_2 {
    public final ic.l_2 function;

    public LiveDataObserverWrapper(SplashPollRoundLambda function) {
        this.function = function;
    }

    @Override
    public final vb.a_2<?> a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object object) {
        this.function.invoke(object);
    }

    @Override
    public final boolean equals(Object other) {
        boolean equal;
        if (other instanceof Observer && other instanceof jc.g_2) {
            vb.a_2 otherFunction = ((jc.g_2) other).a();
            equal = jc.k_2.a(this.function, otherFunction);
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped function to stay consistent with equals.
        return this.function.hashCode();
    }
}
