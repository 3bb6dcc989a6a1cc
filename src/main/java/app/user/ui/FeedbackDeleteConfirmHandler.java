package app.user.ui;

import app.update.CommonDialog;
import com.hjq.permissions.XXPermissions;

import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
/**
 * Confirm action: dismisses the dialog first, then opens the app's settings page for the list given
 * at construction. When built from FeedbackPermissionCallback, that list is the
 * denied permissions.
 */
public final class FeedbackDeleteConfirmHandler extends Lambda implements Function1 {
    public final FeedbackActivity activity;
    public final List filePaths;

    public FeedbackDeleteConfirmHandler(FeedbackActivity activity, ArrayList filePaths) {
        super(1);
        this.activity = activity;
        this.filePaths = filePaths;
    }

    @Override
    public final Object invoke(Object p0) {
        CommonDialog dialog = (CommonDialog) p0;
        Intrinsics.checkNotNullParameter(dialog, "it");
        dialog.dismiss();
        XXPermissions.startPermissionActivity(activity, filePaths);
        return Unit.INSTANCE;
    }
}
