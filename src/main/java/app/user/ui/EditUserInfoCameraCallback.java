/*
 * Reacts to the camera permission request made for the user-info screen. When permission is
 * granted, it asks CameraUtils for a new image Uri, records it in the static CameraUtils.cameraUri
 * and launches the activity's cameraLauncher with it. When permission is denied with doNotAskAgain
 * set, it shows a CommonDialog whose confirm action is built from the activity and the denied
 * list. Any other denial gets only a toast.
 */
package app.user.ui;

import android.net.Uri;

import androidx.activity.ToastUtil;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentManager;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;
import app.utils.CameraUtils;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

import java.util.ArrayList;

import permissions.PermissionListener;
import kotlin.jvm.internal.Intrinsics;
public final class EditUserInfoCameraCallback implements PermissionListener {
    public final EditUserInfoActivity activity;

    public EditUserInfoCameraCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(ArrayList grantedPermissions, boolean requestCompleted) {
        EditUserInfoActivity activity = this.activity;
        ActivityResultLauncher<Uri> cameraLauncher = activity.cameraLauncher;
        // This throws if the activity's cameraLauncher is still null, before any Uri is created.
        Intrinsics.checkNotNullParameter(cameraLauncher, "takePictureLauncher");

        Uri createImageUri = CameraUtils.createImageUri(activity);
        // The Uri is stored in the static field before launch, even when it is null, which
        // overwrites any earlier value. A null Uri means the camera is not launched.
        CameraUtils.cameraUri = createImageUri;
        if (createImageUri != null) {
            cameraLauncher.launch(createImageUri);
        }
    }

    @Override
    public final void onPermissionDenied(ArrayList denied, boolean doNotAskAgain) {
        // A dialog is built only when doNotAskAgain is true. Its four texts come from string
        // resources and its two actions are set below.
        if (doNotAskAgain) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
            EditUserInfoActivity activity = this.activity;
            String string = activity.getString(R.string.dialog_default_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_default_title)");
            builder.title = string;

            String string2 = activity.getString(R.string.need_camera_authority_real);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.need_camera_authority_real)");
            builder.message = string2;

            String string3 = activity.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
            builder.cancelText = string3;
            // Cancel reuses the single ConfirmDismissAction.INSTANCE rather than creating a new
            // object for each dialog.
            builder.cancelAction = ConfirmDismissAction.INSTANCE;

            String string4 = activity.getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.confirm)");
            builder.confirmText = string4;
            // Confirm receives both the activity and the denied permission list, so its action
            // works on exactly the permissions that were refused.
            builder.confirmAction = new EditUserInfoSaveImagesRetryAction(activity, denied);

            BaseDialogFragment dialog = builder.build();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The dialog is shown through the activity's support FragmentManager under the tag
            // CommonDialog.
            dialog.show(supportFragmentManager, "CommonDialog");
        } else {
            // An ordinary denial shows no dialog; only the need_camera_authority string is passed
            // to ToastUtil.showToast.
            androidx.activity.ToastUtil.showToast(R.string.need_camera_authority);
        }
    }
}
