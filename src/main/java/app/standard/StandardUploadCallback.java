/*
 * Callback for the standard character upload. On failure it shows a toast asking the user to
 * upload again and closes the shared loading dialog. On success with a true flag it posts an
 * ActivityTask to the activity's UI thread. Progress reports are ignored.
 */
package app.standard;

import androidx.activity.ActivityTask;
import androidx.activity.ToastUtil;

import com.welrora.xzwy.mvvm.standard.StandardWordWriteActivity;
import com.welrora.xzwy.oss.OssFileManager;

import app.ui2.LoadingDialog;

public final class StandardUploadCallback implements OssFileManager.OnUploadCallback {

    public final StandardWordWriteActivity activity;

    public StandardUploadCallback(StandardWordWriteActivity standardWordWriteActivity) {
        this.activity = standardWordWriteActivity;
    }

    @Override
    public void onFailed(String str) {
        ToastUtil.showToast("标准字上传失败，请重新上传");
        LoadingDialog loadingDialog = LoadingDialog.dialog;
        LoadingDialog.LoadingDialogs.dismiss();
    }

    @Override
    public void onProgress(float f, boolean z) {
    }

    @Override
    public void onSuccess(String str, boolean z) {
        // With a false flag nothing happens, and the loading dialog stays open.
        if (z) {
            // runOnUiThread makes the task touch the activity only on its main thread.
            this.activity.runOnUiThread(new ActivityTask(
                    9,
                    this.activity
            ));
        }
    }

}
