/*
 * Reports image upload results back to the write activity on the UI thread. A successful image
 * upload passes the stored extra parameters to the callback, and a failure stops the commit.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;
import com.welrora.xzwy.oss.OssFileManager;

import java.util.HashMap;
import java.util.Map;

public final class UploadCallbackImpl implements OssFileManager.OnUploadCallback {
    public final WriteActivity activity;
    public final Map<String, String> extraParams;
    public final kotlin.jvm.functions.Function1<Map<String, String>, kotlin.Unit> callback;

    public UploadCallbackImpl(WriteActivity activity, kotlin.jvm.functions.Function1<Map<String, String>, kotlin.Unit> callback, HashMap extraParams) {
        this.activity = activity;
        this.callback = callback;
        this.extraParams = extraParams;
    }

    @Override
    public final void onSuccess(String url, boolean isImage) {
        // Successful non-image uploads do nothing, and the returned url is never used.
        if (isImage) {
            activity.runOnUiThread(() -> callback.invoke(extraParams));
        }
    }

    @Override
    public final void onFailed(String message) {
        activity.runOnUiThread(() -> {
            // The commit stops here: the message is shown and the page can be committed again.
            androidx.activity.ToastUtil.showToast(message);
            app.ui2.LoadingDialog.LoadingDialogs.dismiss();
            activity.scoring = false;
        });
    }

    @Override
    public final void onProgress(float progress, boolean flag) {}

}
