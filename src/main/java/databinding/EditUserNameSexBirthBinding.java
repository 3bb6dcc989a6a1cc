package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name EditUserNameSexBirthBinding; the binding of the screen, com.welrora.xzwy.databinding.UserActivityEditNameSexBirthBinding, extends it. */
public abstract class EditUserNameSexBirthBinding implements ViewBinding {
    public final androidx.appcompat.widget.AppCompatTextView tvBirthday;
    public final androidx.appcompat.widget.AppCompatTextView tvSex;

    protected EditUserNameSexBirthBinding(androidx.appcompat.widget.AppCompatTextView tvBirthday, androidx.appcompat.widget.AppCompatTextView tvSex) {
        this.tvBirthday = tvBirthday;
        this.tvSex = tvSex;
    }
}
