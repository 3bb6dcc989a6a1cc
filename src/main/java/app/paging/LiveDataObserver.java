package app.paging;

import androidx.lifecycle.a0_2;

import util.g_2;
import util.k_2;

/**
 * Forwards each observed value to the wrapped function. Equality and hash follow that function, so
 * two wrappers of the same function are equal.
 */
public final class LiveDataObserver implements a0_2, g_2 {
    public final ic.l_2 callback;

    @Override
    public final void b(Object obj) {
        callback.invoke(obj);
    }

    public LiveDataObserver(ic.l_2 function1) {
        this.callback = function1;
    }

    @Override
    public final vb.a_2<?> a() {
        return callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects implementing both a0_2 and g_2 can be equal, and they are compared by the
        // function returned from a().
        if ((obj instanceof a0_2) && (obj instanceof g_2)) {
            return k_2.a(callback, ((g_2) obj).a());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return callback.hashCode();
    }
}
