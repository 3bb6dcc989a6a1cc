package androidx.activity;

import com.welrora.xzwy.mvvm.standard.StandardWordWriteActivity;

/**
 * A merged lambda class (the name the shrinker left): a task an activity runs on its UI thread, chosen by kind.
 * Kind 9 (StandardUploadCallback, after the standard character's file is stored): creates the standard
 * character on the server. No other kind is created by the app's code.
 */
public final class ActivityTask implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((StandardWordWriteActivity) target).createStandard();
                break;
            default:
                throw new IllegalStateException("ActivityTask kind " + kind + " is not created by the app");
        }
    }
}
