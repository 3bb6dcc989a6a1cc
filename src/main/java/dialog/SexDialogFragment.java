package dialog;

import kotlin.jvm.functions.Function1;

/** The name the new-user screen (EditUserNameSexBirthActivity) gives the sex picker: the same dialog. */
public class SexDialogFragment extends SexDialog {
    public static final String TAG = SexDialog.TAG;

    public SexDialogFragment(Function1 onSelected) {
        super(onSelected);
    }
}
