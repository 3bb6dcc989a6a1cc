package app.user.ui;

import com.welrora.xzwy.mvvm.user.activity.CustomerServiceActivity;

import java.util.ArrayList;
import java.util.List;

import app.paging.BaseDialogFragment;
import com.hjq.permissions.XXPermissions;
import app.update.CommonDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Confirm action of the storage dialog. It closes the dialog, then opens the settings page for
 * the list it was built with, for the customer-service activity.
 */
public final class CustomerServiceSaveImagesAction extends Lambda implements Function1 {
    public final CustomerServiceActivity activity;
    public final List<String> imagePaths;

    @Override
    public final Object invoke(Object o) {
        BaseDialogFragment dialog = (CommonDialog) o;
        Intrinsics.checkNotNullParameter(dialog, "it");
        // The dismiss comes first, so the dialog is gone before the settings page opens.
        dialog.dismiss();
        XXPermissions.startPermissionActivity(activity, imagePaths);
        return Unit.INSTANCE;
    }

    public CustomerServiceSaveImagesAction(CustomerServiceActivity activity, ArrayList imagePaths) {
        super(1);
        this.activity = activity;
        this.imagePaths = imagePaths;
    }
}
