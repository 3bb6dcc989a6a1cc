/*
 * Receives OSS upload results for the user-info screen and moves the follow-up work onto the UI
 * thread. A failure posts a DeferredAction built from the message. A success posts an o_2 runnable
 * built from the activity and the stored text, but only when uploaded is true. Progress reports
 * are ignored.
 */
package app.user.ui;

import android.app.Activity;

import androidx.room.o_2;

import com.fennevex.evaluation.http.DeferredAction;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;
import com.welrora.xzwy.oss.OssFileManager;

public final class EditUserInfoUploadCallback implements OssFileManager.OnUploadCallback {
    public final EditUserInfoActivity activity;
    public final String text;

    public EditUserInfoUploadCallback(EditUserInfoActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onFailed(String message) {
        DeferredAction action = new DeferredAction(message, 1);
        activity.runOnUiThread(action);
    }

    @Override
    public final void onProgress(float progress, boolean fromCache) {
    }

    @Override
    public final void onSuccess(String url, boolean uploaded) {
        // A success with uploaded set to false posts nothing at all.
        if (uploaded) {
            Activity activity = this.activity;
            String text = this.text;
            activity.runOnUiThread(new o_2(activity, 6, text));
        }
    }
}
