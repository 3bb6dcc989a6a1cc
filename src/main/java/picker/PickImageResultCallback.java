package picker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

/**
 * The image picker's result on the profile screen (kind 10, the only one its caller makes): a
 * picked image is uploaded as the new avatar; nothing picked changes nothing.
 */
public final class PickImageResultCallback implements ActivityResultCallback<Uri> {
    public final int kind;
    public final Object target;

    public PickImageResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (kind != 10) {
            return;
        }
        if (uri != null) {
            ((EditUserInfoActivity) target).uploadAvatar(uri);
        }
    }
}
