/*
 * Base set whose final size() always returns the subclass's count(), while the other members come
 * from AbstractSet.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SizedAbstractSet<E> extends AbstractSet<E> implements Set<E>, kc.b_2 {
    public abstract int count();

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return count();
    }
}
