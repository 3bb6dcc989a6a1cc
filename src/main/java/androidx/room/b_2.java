package androidx.room;

/**
 * The constructor throws, so no instance can be created through it.
 */
public final class b_2 implements androidx.sqlite.db.SupportSQLiteOpenHelper, DelegatingOpenHelper {
    public b_2() {
        throw null;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper getDelegate() {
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
    public final androidx.sqlite.db.SupportSQLiteDatabase getWritableDatabase() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteDatabase getReadableDatabase() {
        throw null;
    }
}
