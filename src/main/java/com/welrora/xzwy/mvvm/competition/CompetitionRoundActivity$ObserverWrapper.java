package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.Observer;

/**
 * Passes each observed value, null included, unchanged to the wrapped round refresh result
 * handler.
 */
public final class CompetitionRoundActivity$ObserverWrapper implements Observer, jc.g_2 {
    public final ic.l_2 function;

    public CompetitionRoundActivity$ObserverWrapper(CompetitionRoundRefreshCoroutine$ResultHandler function) {
        this.function = function;
    }

    @Override
    public final vb.a_2<?> a() {
        return this.function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    /**
     * Equality rests only on the wrapped handler, so two wrappers around one handler count as the
     * same observer.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof jc.g_2) {
            return jc.k_2.a(this.function, ((jc.g_2) other).a());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same handler, which keeps hashCode consistent with equals.
        return this.function.hashCode();
    }
}
