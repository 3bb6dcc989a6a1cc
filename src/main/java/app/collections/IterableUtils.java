/*
 * Returns the size of an iterable that is a Collection, and the fixed value 10 for any other
 * iterable, without iterating it.
 */
package app.collections;

import java.util.Collection;

public class IterableUtils extends androidx.activity.s_2 {
    public static final int sizeOf(Iterable iterable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterable, "<this>");
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
