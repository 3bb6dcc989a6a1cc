/*
 * Performs one UI update for a multi-image upload from a snapshot of its state. A failure
 * dismisses the loading dialog. Completion of all uploads passes the list of success URLs to
 * uploadComplete. Any other state updates the dialog message with the progress value.
 */
package app.user.ui;

import app.ui2.LoadingDialog;

import kotlin.jvm.functions.Function1;
import strings.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public final class UploadCompleteTask implements Runnable {
    public final boolean success;
    public final boolean allUploaded;
    public final Function1 uploadComplete;
    public final List successUrls;
    public final int progress;

    public UploadCompleteTask(boolean success, boolean allUploaded, Function1 uploadComplete, List successUrls, int progress) {
        this.success = success;
        this.allUploaded = allUploaded;
        this.uploadComplete = uploadComplete;
        this.successUrls = successUrls;
        this.progress = progress;
    }

    @Override
    public final void run() {
        Function1 uploadComplete = this.uploadComplete;
        Intrinsics.checkNotNullParameter(uploadComplete, "$uploadComplete");
        List successUrls = this.successUrls;
        Intrinsics.checkNotNullParameter(successUrls, "$uploadSuccessUrlList");
        // Failure is checked first, so when success is false, allUploaded is ignored and
        // uploadComplete is never called.
        if (!this.success) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            return;
        }
        if (this.allUploaded) {
            uploadComplete.invoke(successUrls);
            return;
        }
        // The message is built by StringUtils.joinWithSuffix from the fixed prefix, the progress
        // value and "%".
        String s = StringUtils.joinWithSuffix(new StringBuilder("正在上传图片："), this.progress, "%");
        LoadingDialog loadingDialog2 = LoadingDialog.dialog;
        LoadingDialog.LoadingDialogs.updateMessage(s);
    }
}
