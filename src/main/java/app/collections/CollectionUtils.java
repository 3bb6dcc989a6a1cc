package app.collections;

import java.util.ArrayList;
import java.util.Arrays;

/** The array-to-list helper the standard-character screens fill their spinners with. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** A new ArrayList holding the array's elements in order. */
    public static <T> ArrayList<T> toArrayList(T[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
