package app.databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name DialogScoreErrorReportBinding; the binding of the screen, com.welrora.xzwy.databinding.DialogScoreSdkErrorReportBinding, extends it. */
public abstract class DialogScoreErrorReportBinding implements ViewBinding {

    protected DialogScoreErrorReportBinding() {
    }
}
