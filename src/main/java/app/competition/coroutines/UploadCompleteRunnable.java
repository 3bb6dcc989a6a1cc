/*
 * Runs on the UI thread to act on one upload report. A failed report dismisses the loading dialog,
 * and a successful report passes the uploaded URL list to the completion callback only when
 * complete is true.
 */
package app.competition.coroutines;

import java.util.List;

import app.ui2.LoadingDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class UploadCompleteRunnable implements Runnable {
    public final boolean complete;
    public final Function1 uploadComplete;
    public final boolean success;
    public final List uploadSuccessUrls;

    public UploadCompleteRunnable(boolean success, boolean complete, Function1 uploadComplete, List uploadSuccessUrls) {
        this.success = success;
        this.complete = complete;
        this.uploadComplete = uploadComplete;
        this.uploadSuccessUrls = uploadSuccessUrls;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Function1 uploadComplete = this.uploadComplete;
        Intrinsics.checkNotNullParameter(uploadComplete, "$uploadComplete");
        List list = this.uploadSuccessUrls;
        Intrinsics.checkNotNullParameter(list, "$uploadSuccessUrlList");
        if (!this.success) {
            LoadingDialog.LoadingDialogs.dismiss();
        } else if (this.complete) {
            uploadComplete.invoke(list);
        }
    }
}
