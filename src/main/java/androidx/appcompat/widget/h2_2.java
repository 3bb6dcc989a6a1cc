package androidx.appcompat.widget;

import app.ui2.LoadingDialog;
import app.user.ui.VerifyCodeTimer;

import com.welrora.xzwy.mvvm.user.activity.EditUserPhoneActivity;

/**
 * The phone-binding screen's runnable for a sent SMS code (kind 3, posted from its SMS event handler): the
 * loading dialog goes and the send button counts down 60 seconds (VerifyCodeTimer).
 */
public final class h2_2 implements Runnable {
    public final int kind;
    public final Object target;

    public h2_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        EditUserPhoneActivity activity = (EditUserPhoneActivity) target;
        LoadingDialog.LoadingDialogs.dismiss();
        new VerifyCodeTimer(activity, 60000L).start();
    }
}
