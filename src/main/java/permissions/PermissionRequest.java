package permissions;

import android.app.Activity;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * A permission request in the form the app's screens build it: the permissions are added one by
 * one or by group, callback is the interceptor that shows the explanation, and request hands all
 * of it to XXPermissions.
 */
public final class PermissionRequest {
    private final XXPermissions request;
    public IPermissionInterceptor callback;

    public PermissionRequest(Activity activity) {
        this.request = XXPermissions.with(activity);
    }

    public final PermissionRequest permission(String permission) {
        request.permission(permission);
        return this;
    }

    public final PermissionRequest addPermission(String permission) {
        return permission(permission);
    }

    public final PermissionRequest addGroup(String[][] groups) {
        for (String[] group : groups) {
            request.permission(group);
        }
        return this;
    }

    public final void request(OnPermissionCallback listener) {
        request.interceptor(callback).request(listener);
    }
}
