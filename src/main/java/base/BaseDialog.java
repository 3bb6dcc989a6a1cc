package base;

import androidx.fragment.app.DialogFragment;

/** The dialog base type some callers name; app.paging.BaseDialogFragment (and so CommonDialog) extends it. */
public abstract class BaseDialog extends DialogFragment {
}
