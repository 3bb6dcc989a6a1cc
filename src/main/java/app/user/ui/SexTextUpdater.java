/*
 * Shows a picked gender on the name, sex and birthday screen. Ordinal 0 sets tvSex to the male
 * string and ordinal 1 sets it to the female string. Any other ordinal leaves the text unchanged.
 */
package app.user.ui;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.EditUserNameSexBirthActivity;

import kotlin.Unit;
import databinding.EditUserNameSexBirthBinding;
import kotlin.jvm.functions.Function1;
import options.GenderOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class SexTextUpdater extends Lambda implements Function1 {
    public final EditUserNameSexBirthActivity activity;

    public SexTextUpdater(EditUserNameSexBirthActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        GenderOptions.Gender p02 = (GenderOptions.Gender) p0;
        Intrinsics.checkNotNullParameter(p02, "it");
        int ordinal = p02.ordinal();
        EditUserNameSexBirthActivity activity = this.activity;
        // This uses the same ordinal order as EditUserInfoTypeHandler, which sends "1" for ordinal
        // 0 and "2" for ordinal 1, so reordering Gender changes both.
        if (ordinal != 0) {
            if (ordinal == 1) {
                ((EditUserNameSexBirthBinding) activity.getBinding()).tvSex.setText(R.string.female);
            }
        } else {
            ((EditUserNameSexBirthBinding) activity.getBinding()).tvSex.setText(R.string.male);
        }
        return Unit.INSTANCE;
    }
}
