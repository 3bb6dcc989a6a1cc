package app.user.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.welrora.xzwy.mvvm.user.activity.EditUserNameActivity;

import kotlin.jvm.internal.Intrinsics;
public final class NicknameLengthFilter implements InputFilter {
    public final EditUserNameActivity activity;

    public NicknameLengthFilter(EditUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        int i5 = EditUserNameActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Rejects the insertion by returning "" once the byte lengths of the current text plus the
        // inserted text exceed 16. For example, 10 + 6 = 16 is kept and 10 + 7 = 17 is dropped.
        // Returning null keeps the input as typed. The whole current text and the whole source are
        // measured without the replaced range, and only the inserted part of the source is counted.
        return EditUserNameActivity.getByteLength(spanned.subSequence(0, i3).toString() + spanned.subSequence(i4, spanned.length()).toString()) + EditUserNameActivity.getByteLength(charSequence.subSequence(i, i2).toString()) > 16 ? "" : null;
    }
}
