package activityresult;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.welrora.drameren.model.DotUnit;
import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import app.ble2.PenManager;

/**
 * Activity results, by kind. Kind 9 is the write screen's video: the player closes with RESULT_OK
 * when the pen is lifted (PenBaseActivity queues that stroke's dots in PenManager.pendingDots), and
 * the queued dots are handed to the write screen's dot listener, so the stroke is not lost.
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Object target;

    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 9:
                WriteActivity activity = (WriteActivity) target;
                if (result.getResultCode() != Activity.RESULT_OK) {
                    // Closed without the pen (back): a partial stroke is dropped.
                    PenManager.INSTANCE.pendingDots.clear();
                    return;
                }
                DotUnit dot;
                while ((dot = PenManager.INSTANCE.pendingDots.poll()) != null) {
                    activity.dotListener.onDot(dot);
                }
                return;
            default:
                return;
        }
    }
}
