/*
 * Reacts to the storage permission request on the feedback screen. When permission is granted, it
 * opens the PictureSelector gallery for images only, caps the number of picks by how many entries
 * imagePaths already holds, and delivers the picks to ImagePickResultListener. When permission is
 * denied with doNotAskAgain set, it shows a CommonDialog: cancel only dismisses it, and confirm
 * opens the permission settings for the denied list. Any other denial gets only a toast.
 */
package app.user.ui;

import androidx.activity.ToastUtil;
import androidx.fragment.app.FragmentManager;

import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;
import com.welrora.xzwy.mvvm.user.activity.ImagePickResultListener;

import java.util.ArrayList;

import activityresult.SandboxFileHandler;
import app.paging.BaseDialogFragment;
import app.pen.common.GlideImageEngine;
import app.update.CommonDialog;
import permissions.PermissionListener;
import kotlin.jvm.internal.Intrinsics;
public final class FeedbackPermissionCallback implements PermissionListener {
    public final FeedbackActivity activity;

    public FeedbackPermissionCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(ArrayList grantedPermissions, boolean requestCompleted) {
        FeedbackActivity activity = this.activity;
        // If imagePaths holds one "" entry, as ItemClickHandler keeps after a delete, the +1
        // cancels it out. For example, two real paths plus "" give 5 - 3 + 1 = 3 more picks.
        int size = 5 - activity.imagePaths.size() + 1;
        PictureSelectionModel openGallery = PictureSelector.create(activity).openGallery(SelectMimeType.ofImage());
        GlideImageEngine.Companion companion = GlideImageEngine.companion;
        GlideImageEngine glideImageEngine = GlideImageEngine.instance;
        // Lazily creates the shared GlideImageEngine. It checks for an instance, locks on the
        // companion, checks again, and stores a new engine only if the field is still null.
        if (glideImageEngine == null) {
            synchronized (companion) {
                glideImageEngine = GlideImageEngine.instance;
                if (glideImageEngine == null) {
                    glideImageEngine = new GlideImageEngine();
                    GlideImageEngine.instance = glideImageEngine;
                }
            }
        }
        // The maximum computed above caps the selection, and forResult delivers the chosen images
        // to an ImagePickResultListener that holds this activity.
        openGallery.setImageEngine(glideImageEngine).setSelectionMode(2).setMaxSelectNum(size).setSandboxFileEngine(new SandboxFileHandler(6)).forResult(new ImagePickResultListener(activity));
    }

    @Override
    public final void onPermissionDenied(ArrayList denied, boolean doNotAskAgain) {
        if (doNotAskAgain) {
            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder();
            FeedbackActivity activity = this.activity;
            String string = activity.getString(R.string.dialog_default_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.dialog_default_title)");
            builder.title = string;

            String string2 = activity.getString(R.string.need_storage_authority_real);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.need_storage_authority_real)");
            builder.message = string2;

            String string3 = activity.getString(R.string.cancel);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.cancel)");
            builder.cancelText = string3;
            // Cancel reuses the stateless DismissDialogHandler.instance, which only dismisses the
            // dialog.
            builder.cancelAction = DismissDialogHandler.instance;

            String string4 = activity.getString(R.string.confirm);
            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.confirm)");
            builder.confirmText = string4;
            // Confirm receives the denied permission list; after dismissing the dialog, it opens
            // the settings for exactly those permissions.
            builder.confirmAction = new FeedbackDeleteConfirmHandler(activity, denied);

            BaseDialogFragment dialog = builder.build();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            dialog.show(supportFragmentManager, "CommonDialog");
        } else {
            // A denial without doNotAskAgain only shows a toast.
            androidx.activity.ToastUtil.showToast(R.string.need_storage_authority);
        }
    }
}
