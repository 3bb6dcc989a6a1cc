/*
 * Observes the feedback submission's RequestState. Every state is first logged as JSON. Loading
 * shows the loading dialog with an empty message. Success dismisses the dialog, deletes the local
 * files listed in imagePaths, shows a toast and finishes the activity. Failure only dismisses the
 * dialog.
 */
package app.user.ui;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;

import java.io.File;
import java.util.Iterator;

import androidx.activity.ToastUtil;
import app.ui2.LoadingDialog;
import app.utils.JsonUtils;
import app.utils.Logger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import net.ellazo.RequestState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class FeedbackSubmitHandler extends Lambda implements Function1 {
    public final FeedbackActivity activity;

    public FeedbackSubmitHandler(FeedbackActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        RequestState p02 = (RequestState) p0;
        boolean z10 = Logger.enabled;
        com.google.gson.Gson gson = JsonUtils.gson;
        Intrinsics.checkNotNullExpressionValue(p02, "it");
        String json = JsonUtils.toJson(p02);
        Intrinsics.checkNotNull(json);
        // The JSON is logged for every state, before any branch runs.
        Logger.log(json);
        boolean loading = p02.isLoading();
        final FeedbackActivity activity = this.activity;
        if (loading) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.showMessage(activity, "");
        } else if (p02.isSuccess()) {
            LoadingDialog loadingDialog2 = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            Iterator it = activity.imagePaths.iterator();
            while (it.hasNext()) {
                String filePath = (String) it.next();
                Intrinsics.checkNotNullParameter(filePath, "filePath");
                // Empty paths, such as the "" entry ItemClickHandler keeps in the list, are turned
                // into null and skipped. Only paths that exist as regular files are deleted, and
                // the result of delete is not checked.
                boolean z11 = filePath.length() == 0;
                if (!(!z11)) {
                    filePath = null;
                }
                if (filePath != null) {
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                }
            }
            androidx.activity.ToastUtil.showToast(R.string.commit_success);
            // The files are removed before finish is called; imagePaths itself is never cleared.
            activity.finish();
        } else if (p02.isFailed()) {
            LoadingDialog loadingDialog3 = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return Unit.INSTANCE;
    }
}
