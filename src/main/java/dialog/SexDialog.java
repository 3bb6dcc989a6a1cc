package dialog;

import com.welrora.xzwy.R;

import kotlin.jvm.functions.Function1;

import options.GenderOptions;

/** The sex picker of the profile screens: male or female goes to the screen's callback. */
public class SexDialog extends OptionListDialog {
    public static final String TAG = "SexDialog";

    public SexDialog(Function1 onSelected) {
        super(onSelected);
    }

    @Override
    protected Enum<?>[] options() {
        return GenderOptions.Gender.values();
    }

    @Override
    protected int label(Enum<?> option) {
        return option == GenderOptions.Gender.MALE ? R.string.male : R.string.female;
    }
}
