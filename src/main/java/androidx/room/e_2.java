/*
 * Runs one SQL statement per entity, reusing a single statement from w_2 for a whole batch.
 * Subclasses supply the SQL through createQuery and fill the statement for each entity in bind.
 * Each handle method acquires the statement, binds and executes the entities in order, and sums
 * the int that each m call returns. It releases the statement in finally, so the statement goes
 * back even when bind or m throws.
 */
package androidx.room;

import java.util.Iterator;

public abstract class e_2<T> extends w_2 {
    /**
     * Creates an adapter that binds entities of type {@code T} to a statement of the given
     * database.
     *
     * @param database The database the statement runs on.
     */
    public e_2(r_2 database) {
        super(database);
    }

    public abstract void bind(androidx.sqlite.db.SupportSQLiteStatement statement, T entity);

    public final int handle(T entity) {
        androidx.sqlite.db.SupportSQLiteStatement statement = this.acquire();
        try {
            this.bind(statement, entity);
            return statement.m();
        }
        finally {
            this.release(statement);
        }
    }

    public final int handleMultiple(T[] entities) {
        androidx.sqlite.db.SupportSQLiteStatement statement = this.acquire();
        try {
            int n = 0;
            // An empty array skips the loop and returns 0; three entities whose m calls give 1, 0
            // and 1 return 2.
            for (int index = 0; index < entities.length; index++) {
                this.bind(statement, entities[index]);
                n += statement.m();
            }
            return n;
        }
        finally {
            this.release(statement);
        }
    }

    public final int handleMultiple(Iterable<? extends T> iterable) {
        androidx.sqlite.db.SupportSQLiteStatement statement = this.acquire();
        try {
            Iterator<? extends T> iterator = iterable.iterator();
            int n = 0;
            while (iterator.hasNext()) {
                this.bind(statement, iterator.next());
                n += statement.m();
            }
            return n;
        }
        finally {
            this.release(statement);
        }
    }

    @Override
    public abstract String createQuery();
}
