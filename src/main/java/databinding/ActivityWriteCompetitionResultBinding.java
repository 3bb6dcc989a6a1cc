package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name ActivityWriteCompetitionResultBinding; the binding of the screen, com.welrora.xzwy.databinding.ActivityCompetitionResultBinding, extends it. */
public abstract class ActivityWriteCompetitionResultBinding implements ViewBinding {
    public final android.widget.LinearLayout enterCompetition;
    public final android.widget.FrameLayout countdownPending;
    public final androidx.appcompat.widget.AppCompatTextView countdownText;

    protected ActivityWriteCompetitionResultBinding(android.widget.LinearLayout enterCompetition, android.widget.FrameLayout countdownPending, androidx.appcompat.widget.AppCompatTextView countdownText) {
        this.enterCompetition = enterCompetition;
        this.countdownPending = countdownPending;
        this.countdownText = countdownText;
    }
}
