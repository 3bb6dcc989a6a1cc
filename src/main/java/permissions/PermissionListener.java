package permissions;

import com.hjq.permissions.OnPermissionCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The result callback of a permission request in the form the app's listeners implement: the
 * XXPermissions callback, with its granted and refused lists handed on as ArrayLists.
 */
public interface PermissionListener extends OnPermissionCallback {
    void onPermissionGranted(ArrayList<String> permissions, boolean allGranted);

    void onPermissionDenied(ArrayList<String> permissions, boolean doNotAskAgain);

    @Override
    default void onGranted(List<String> permissions, boolean allGranted) {
        onPermissionGranted(new ArrayList<>(permissions), allGranted);
    }

    @Override
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
        onPermissionDenied(new ArrayList<>(permissions), doNotAskAgain);
    }
}
