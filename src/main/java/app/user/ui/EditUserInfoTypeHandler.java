/*
 * Turns a picked gender into a profile update. Ordinal 0 sends "1" and ordinal 1 sends "2" as the
 * fourth argument of updateUserInfo, with the other three arguments as empty strings. Any other
 * ordinal sends nothing.
 */
package app.user.ui;

import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import options.GenderOptions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class EditUserInfoTypeHandler extends Lambda implements Function1 {
    public final EditUserInfoActivity activity;

    public EditUserInfoTypeHandler(EditUserInfoActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p0) {
        GenderOptions.Gender p02 = (GenderOptions.Gender) p0;
        Intrinsics.checkNotNullParameter(p02, "it");
        int ordinal = p02.ordinal();
        EditUserInfoActivity activity = this.activity;
        // As in SexTextUpdater, this mapping depends on the declaration order of the
        // GenderOptions.Gender constants.
        if (ordinal != 0) {
            if (ordinal == 1) {
                int i10 = EditUserInfoActivity.DEFAULT_FLAG;
                activity.getViewModel().updateUserInfo("", "", "", "2");
            }
        } else {
            int i11 = EditUserInfoActivity.DEFAULT_FLAG;
            activity.getViewModel().updateUserInfo("", "", "", "1");
        }
        return Unit.INSTANCE;
    }
}
