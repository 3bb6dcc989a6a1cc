package dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.paging.BaseDialogFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The pickers of the profile screens (SexDialog, AvatarDialog): a column of choices, each an option of the
 * given enum; tapping one hands it to the screen's callback and closes the dialog.
 */
public abstract class OptionListDialog extends BaseDialogFragment<ViewBinding> {
    public final Function1 onSelected;

    protected OptionListDialog(Function1 onSelected) {
        this.onSelected = onSelected;
    }

    /** The choices, in the enum's order, and the text each one shows. */
    protected abstract Enum<?>[] options();

    protected abstract int label(Enum<?> option);

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> getBindingInflater() {
        return (inflater, parent, attach) -> {
            Context context = inflater.getContext();
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            for (Enum<?> option : options()) {
                TextView row = new TextView(context);
                row.setText(label(option));
                row.setPadding(padding, padding, padding, padding);
                row.setOnClickListener(v -> {
                    onSelected.invoke(option);
                    dismiss();
                });
                column.addView(row);
            }
            return new ViewBinding() {
                @Override
                public View getRoot() {
                    return column;
                }
            };
        };
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }
}
