// Stand-in for XXPermissions (com.hjq.permissions, served from JitPack only): the result callback of a
// permission request, with the members the app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; allGranted is true when every requested one was granted. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** The refused permissions; doNotAskAgain is true when the system no longer shows its prompt. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
