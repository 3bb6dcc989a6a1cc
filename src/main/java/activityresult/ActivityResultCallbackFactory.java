package activityresult;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Activity-result callbacks merged into one class by kind. Kind 12: the record detail screen's video
 * launcher, whose result the screen does not use.
 */
public final class ActivityResultCallbackFactory implements ActivityResultCallback<ActivityResult> {
    public final int kind;

    public ActivityResultCallbackFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
