/*
 * Maps a chosen PermissionTypes.PermissionType to a permission request on the user-info activity.
 * Ordinal 0 requests the camera permission group and hands the results to
 * EditUserInfoCameraCallback. Ordinal 1 requests READ_MEDIA_IMAGES and hands the results to
 * EditUserInfoPermissionListener. Any other ordinal does nothing. Each branch builds a fresh
 * PermissionRequest, attaches a PenPermissions.PermissionCallback carrying an explanation string,
 * and then calls request.
 */
package app.user.ui;

import app.pen.common.PenPermissions;

import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import options.PermissionTypes;
import permissions.PermissionRequest;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class EditUserInfoPermissionHandler extends Lambda implements Function1 {
    public final EditUserInfoActivity activity;

    public EditUserInfoPermissionHandler(EditUserInfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        PermissionTypes.PermissionType p02 = (PermissionTypes.PermissionType) p0;
        Intrinsics.checkNotNullParameter(p02, "it");
        int ordinal = p02.ordinal();
        EditUserInfoActivity activity = this.activity;
        // Branching on ordinal ties this behaviour to the enum's declaration order, so reordering
        // the PermissionType constants swaps camera and gallery.
        if (ordinal != 0) {
            if (ordinal == 1) {
                int i10 = EditUserInfoActivity.DEFAULT_FLAG;
                activity.getClass();
                PermissionRequest permissionRequest = new PermissionRequest(activity);
                // Only the single Android 13 media-images permission is asked for here, not a
                // wider storage group.
                permissionRequest.addPermission("android.permission.READ_MEDIA_IMAGES");
                String string = activity.getString(com.welrora.xzwy.R.string.common_permission_get_local_message);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.commo\u2026ission_get_local_message)");
                // The explanation callback is set on the request object before request is called;
                // it is not passed to request.
                permissionRequest.callback = new PenPermissions.PermissionCallback(string);
                EditUserInfoPermissionListener listener = new EditUserInfoPermissionListener(activity);
                permissionRequest.request(listener);
            }
        } else {
            int i11 = EditUserInfoActivity.DEFAULT_FLAG;
            activity.getClass();
            PermissionRequest permissionRequest2 = new PermissionRequest(activity);
            // The camera branch adds the whole PenPermissions.cameraPermissions array as one
            // group, rather than adding single permissions one by one.
            permissionRequest2.addGroup(new String[][]{PenPermissions.cameraPermissions});
            String string2 = activity.getString(com.welrora.xzwy.R.string.common_permission_get_camera_message);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.commo\u2026ssion_get_camera_message)");
            permissionRequest2.callback = new PenPermissions.PermissionCallback(string2);
            EditUserInfoCameraCallback listener2 = new EditUserInfoCameraCallback(activity);
            permissionRequest2.request(listener2);
        }
        return Unit.INSTANCE;
    }
}
