package app.collections;

import java.util.AbstractList;
import java.util.List;

/**
 * Subclasses supply count and removeAt. size is final and always equals count(); remove(int) is removeAt.
 */
public abstract class IndexedAbstractList<E> extends AbstractList<E> implements List<E>, kc.c_2 {
    public abstract int count();

    public abstract E removeAt(int i);

    @Override // java.util.List
    public final E remove(int i) {
        return removeAt(i);
    }

    @Override // java.util.Collection, java.util.List
    public final int size() {
        return count();
    }
}
