// Stand-in for XXPermissions (com.hjq.permissions, served from JitPack only): the list helper the app calls.
package com.hjq.permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    @SafeVarargs
    public static <T> List<T> asArrayList(T... array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
