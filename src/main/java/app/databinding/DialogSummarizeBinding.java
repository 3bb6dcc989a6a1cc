package app.databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name DialogSummarizeBinding; the binding of the screen, databinding.DialogWriteSummarizeBinding, extends it. */
public abstract class DialogSummarizeBinding implements ViewBinding {

    protected DialogSummarizeBinding() {
    }
}
