package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name DialogSmartPenOtaBinding; the binding of the screen, app.databinding.DialogDrameRenOtaBinding, extends it. */
public abstract class DialogSmartPenOtaBinding implements ViewBinding {

    protected DialogSmartPenOtaBinding() {
    }
}
