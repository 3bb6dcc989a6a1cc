package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name ActivityWriteCompetitionSplashBinding; the binding of the screen, databinding.ActivityCompetitionSplashBinding, extends it. */
public abstract class ActivityWriteCompetitionSplashBinding implements ViewBinding {
    public final androidx.appcompat.widget.AppCompatTextView txtEnter;
    public final android.widget.LinearLayout rlPending;
    public final androidx.appcompat.widget.AppCompatTextView txtCountdown;

    protected ActivityWriteCompetitionSplashBinding(androidx.appcompat.widget.AppCompatTextView txtEnter, android.widget.LinearLayout rlPending, androidx.appcompat.widget.AppCompatTextView txtCountdown) {
        this.txtEnter = txtEnter;
        this.rlPending = rlPending;
        this.txtCountdown = txtCountdown;
    }
}
