package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name EditUserPhoneBinding; the binding of the screen, com.welrora.xzwy.databinding.ActivityEditUserPhoneBinding, extends it. */
public abstract class EditUserPhoneBinding implements ViewBinding {
    public final com.google.android.material.button.MaterialButton tvSendCode;

    protected EditUserPhoneBinding(com.google.android.material.button.MaterialButton tvSendCode) {
        this.tvSendCode = tvSendCode;
    }
}
