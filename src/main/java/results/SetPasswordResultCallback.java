package results;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.pen.common.UserSession;

import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

import kotlin.text.StringsKt;

/**
 * The phone screen's result on the profile screen: after a phone was bound or changed (RESULT_OK),
 * the phone row shows the phone now stored for the user.
 */
public final class SetPasswordResultCallback implements ActivityResultCallback<ActivityResult> {
    public final EditUserInfoActivity activity;

    public SetPasswordResultCallback(EditUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.getBinding().tvPhone.setText(StringsKt.trim(UserSession.UserAccess.getPhone()).toString());
        }
    }
}
