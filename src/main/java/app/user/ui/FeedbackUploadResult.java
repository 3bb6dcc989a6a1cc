/*
 * Upload-progress callback for the feedback screen: it unboxes the success flag, the all-uploaded
 * flag, the progress number and the list of uploaded URLs, then hands them with the onUploaded
 * action to an UploadCompleteTask run on the UI thread.
 */
package app.user.ui;

import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;
import com.welrora.xzwy.mvvm.user.activity.SubmitFeedbackAction;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackUploadResult extends Lambda implements Function4 {
    public final FeedbackActivity activity;
    public final Function1<? super List<String>, Unit> onUploaded;

    @Override
    public final Object invoke(Object success, Object allUploaded, Object progress, Object successUrls) {
        boolean isSuccess = (Boolean) success;
        boolean isAllUploaded = (Boolean) allUploaded;
        // Any Number is accepted for progress; intValue truncates, so 42.7 would become 42.
        int progressValue = ((Number) progress).intValue();
        List list = (List) successUrls;
        // A null URL list throws here, before anything is posted.
        Intrinsics.checkNotNullParameter(list, "uploadSuccessUrlList");
        Function1<? super List<String>, Unit> onUploaded = this.onUploaded;
        UploadCompleteTask uploadTask = new UploadCompleteTask(isSuccess, isAllUploaded, onUploaded, list, progressValue);
        // runOnUiThread runs the task at once when already on the main thread and posts it there
        // otherwise.
        activity.runOnUiThread(uploadTask);
        return Unit.INSTANCE;
    }

    public FeedbackUploadResult(FeedbackActivity activity, SubmitFeedbackAction action) {
        super(4);
        this.activity = activity;
        this.onUploaded = action;
    }
}
