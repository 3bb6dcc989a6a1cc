package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name ActivityWriteCompetitionBinding; the binding of the screen, com.welrora.xzwy.databinding.ActivityWirteCompetitionBinding, extends it. */
public abstract class ActivityWriteCompetitionBinding implements ViewBinding {
    public final com.welrora.drameren.ui.view.HandWriteView strokeView;

    protected ActivityWriteCompetitionBinding(com.welrora.drameren.ui.view.HandWriteView strokeView) {
        this.strokeView = strokeView;
    }
}
