package app.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * Subclasses supply count and elementAt. size is final and always equals count().
 */
public abstract class IndexedAbstractList<E> extends AbstractList<E> implements List<E>, kc.c_2 {
    public abstract int count();

    public abstract E elementAt(int i);

    @Override // java.util.List
    public final E remove(int i) {
        return elementAt(i);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return count();
    }
}
