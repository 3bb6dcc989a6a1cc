/*
 * Adapts a List to a Kotlin Sequence. Each call to iterator() returns a fresh iterator over the
 * held list, so the sequence can be walked more than once.
 */
package app.collections;

import java.util.Iterator;
import java.util.List;

public final class IterableWrapper implements kotlin.sequences.Sequence<Object> {
    public final Iterable elements;

    public IterableWrapper(List list) {
        this.elements = list;
    }

    @Override // kotlin.sequences.Sequence
    public final Iterator<Object> iterator() {
        return this.elements.iterator();
    }
}
