/*
 * Turns permission results into UI actions on the edit-user-info screen, reading every text from
 * string resources and keeping only the activity as state. The denial dialog's buttons are wired
 * to the shared CancelDialogAction and to a fresh EditUserInfoSaveImagesAction carrying the denied
 * list.
 */
package app.user.ui;

import androidx.activity.ToastUtil;
import androidx.fragment.app.FragmentManager;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

import java.util.ArrayList;

import app.paging.BaseDialogFragment;
import permissions.PermissionListener;
import app.update.CommonDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Storage-permission callback for editing user info. A grant launches permissionLauncher. A denial
 * either offers a dialog that opens the settings or shows a toast.
 */
public final class EditUserInfoPermissionListener implements PermissionListener {
    /**
     * The activity supplies the strings, the launcher and the fragment manager used below.
     */
    public final EditUserInfoActivity activity;

    public EditUserInfoPermissionListener(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(ArrayList list, boolean allGranted) {
        // The launcher receives null as its input; neither list nor allGranted is checked, so a
        // partial grant also starts it.
        activity.permissionLauncher.launch(null);
    }

    @Override
    public final void onPermissionDenied(ArrayList list, boolean doNotAskAgain) {
        // With doNotAskAgain set, a dialog explains the storage need. Cancel only dismisses, and
        // confirm dismisses and opens the settings for the denied list. Otherwise only the short toast
        // appears.
        if (doNotAskAgain) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
            EditUserInfoActivity editActivity = this.activity;
            String title = editActivity.getString(R.string.dialog_default_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.dialog_default_title)");
            // Title, message and both button texts are read from resources each time a dialog is
            // built, so they follow the current locale.
            builder.title = title;
            String message = editActivity.getString(R.string.need_storage_authority_real);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.need_storage_authority_real)");
            builder.message = message;
            String cancelText = editActivity.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
            builder.cancelText = cancelText;
            // Cancel uses the shared stateless instance, which only closes the dialog.
            builder.cancelAction = CancelDialogAction.INSTANCE;
            String confirmText = editActivity.getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.confirm)");
            // A new action is made for each denial so the settings page opens for exactly the
            // permissions in this list.
            EditUserInfoSaveImagesAction saveAction = new EditUserInfoSaveImagesAction(editActivity, list);
            builder.confirmText = confirmText;
            builder.confirmAction = saveAction;
            BaseDialogFragment dialog = builder.build();
            FragmentManager supportFragmentManager = editActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            // The dialog is shown on the activity's support fragment manager under the tag
            // "CommonDialog".
            dialog.show(supportFragmentManager, "CommonDialog");
        } else {
            ToastUtil.showToast(R.string.need_storage_authority);
        }
    }
}
