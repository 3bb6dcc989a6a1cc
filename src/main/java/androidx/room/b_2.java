/*
 * Implements j1.c_2 and d_2 with bodies that do no work: a returns null, while the constructor and
 * every other method throw a NullPointerException.
 */
package androidx.room;

public final class b_2 implements j1.c_2, d_2 {
    public b_2() {
        throw null;
    }

    @Override
    public final j1.c_2 a() {
        return null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteDatabase G() {
        throw null;
    }
}
