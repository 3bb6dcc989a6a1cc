/*
 * Static list helpers: first and last delegate to the Kotlin standard library, and addAllTo
 * appends one list to an ArrayList. removeWhere deletes in place every element the predicate
 * accepts, and it picks its strategy by whether the list is RandomAccess.
 */
package app.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import kotlin.jvm.internal.TypeIntrinsics;
public class ListUtils {
    public static final Object first(List list) {
        return kotlin.collections.CollectionsKt.first(list);
    }

    public static final Object last(List list) {
        return kotlin.collections.CollectionsKt.last(list);
    }

    public static final void addAllTo(List elements, ArrayList arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elements, "elements");
        arrayList.addAll(elements);
    }

    /**
     * The null checks run first, so a null list or predicate throws before any element is touched;
     * on the RandomAccess path the predicate is called once per element, in index order.
     */
    public static final void removeWhere(List list, kotlin.jvm.functions.Function1 predicate) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(predicate, "predicate");
        boolean isRandomAccess = list instanceof RandomAccess;
        int writeIndex = 0;
        if (isRandomAccess) {
            // Moves kept elements to the front, then trims the tail
            kotlin.collections.IntIterator indices = new kotlin.ranges.IntRange(0, kotlin.collections.CollectionsKt.getLastIndex(list)).iterator();
            while (indices.hasNext()) {
                int next = indices.nextInt();
                Object element = list.get(next);
                if (!((Boolean) predicate.invoke(element)).booleanValue()) {
                    // Until the first removal, writeIndex equals next, so the set is skipped and a
                    // list that loses nothing is never written.
                    if (writeIndex != next) {
                        list.set(writeIndex, element);
                    }
                    writeIndex++;
                }
            }
            // For example, [a, b, c, d] with b rejected ends with writeIndex 3 and the list
            // holding [a, c, d, d], so the loop below removes index 3 only; if nothing was
            // rejected, writeIndex equals the size and the method returns here.
            if (writeIndex >= list.size()) {
                return;
            }
            int lastIndex = kotlin.collections.CollectionsKt.getLastIndex(list);
            if (writeIndex > lastIndex) {
                return;
            }
            // Removes from the end backwards, so each remove hits the current last index and no
            // kept element shifts.
            while (true) {
                list.remove(lastIndex);
                if (lastIndex == writeIndex) {
                    return;
                } else {
                    lastIndex--;
                }
            }
        } else {
            // A list that implements kotlin.jvm.internal.markers.KMappedMarker without KMutableList never reaches removal. That branch
            // always ends in a throw.
            if (!(list instanceof kotlin.jvm.internal.markers.KMappedMarker) || (list instanceof kotlin.jvm.internal.markers.KMutableList)) {
                // Other lists remove through their own iterator, so Iterator.remove must be
                // supported for any element to be dropped.
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    if (((Boolean) predicate.invoke(iterator.next())).booleanValue()) {
                        iterator.remove();
                    }
                }
                return;
            }
            TypeIntrinsics.throwCce(list, "kotlin.collections.MutableIterable");
            throw null;
        }
    }
}
