package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welrora.xzwy.R;

import kotlin.jvm.functions.Function1;

import options.GenderOptions;

/**
 * The sex picker of the profile screens: a list of male and female; the chosen one goes to the screen's
 * callback and the dialog closes.
 */
public class SexDialog extends DialogFragment {
    public static final String TAG = "SexDialog";

    public final Function1 onSelected;

    public SexDialog(Function1 onSelected) {
        this.onSelected = onSelected;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] items = {getString(R.string.male), getString(R.string.female)};
        return new AlertDialog.Builder(requireContext())
                .setItems(items, (dialog, which) -> {
                    onSelected.invoke(GenderOptions.Gender.values()[which]);
                    dismiss();
                })
                .create();
    }
}
