package camera;

import androidx.activity.result.ActivityResultCallback;

import app.utils.CameraUtils;

import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

/**
 * The camera's result on the profile screen (kind 5, the only one its caller makes): when a photo
 * was taken, the photo at CameraUtils.cameraUri is uploaded as the new avatar.
 */
public final class CameraResultCallback implements ActivityResultCallback<Boolean> {
    public final int kind;
    public final Object target;

    public CameraResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Boolean taken) {
        if (kind != 5) {
            return;
        }
        if (taken != null && taken && CameraUtils.cameraUri != null) {
            ((EditUserInfoActivity) target).uploadAvatar(CameraUtils.cameraUri);
        }
    }
}
