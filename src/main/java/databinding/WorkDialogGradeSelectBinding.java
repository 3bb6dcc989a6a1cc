/*
 * Gives the wheel-picker dialog typed references to its wheel and its cancel and confirm texts.
 * Inflation keeps the tree detached unless the caller asks to attach it. bind resolves all three
 * children by id through required, so a layout missing any of them fails when the binding is made,
 * not when the dialog first touches the view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/work_dialog_grade_select.xml: the page/grade wheel picker (WheelGradeDialog). */
public final class WorkDialogGradeSelectBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    /**
     * The layout tag for this id must be the com.contrarywind WheelView class or a subclass of it,
     * or the cast in bind throws.
     */
    public final com.contrarywind.view.WheelView gradeWheelView;
    public final androidx.appcompat.widget.AppCompatTextView tvCancel;
    public final androidx.appcompat.widget.AppCompatTextView tvConfirm;

    public WorkDialogGradeSelectBinding(android.widget.LinearLayout rootView, com.contrarywind.view.WheelView gradeWheelView, androidx.appcompat.widget.AppCompatTextView tvCancel, androidx.appcompat.widget.AppCompatTextView tvConfirm) {
        this.rootView = rootView;
        this.gradeWheelView = gradeWheelView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static WorkDialogGradeSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WorkDialogGradeSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the result is the dialog's own LinearLayout, which bind casts;
        // a true attachToParent then adds it by hand and requires a non-null parent.
        View root = inflater.inflate(R.layout.work_dialog_grade_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WorkDialogGradeSelectBinding bind(View rootView) {
        // Arguments follow the constructor's order; the two text views share one type, so swapping
        // their ids would still compile and cast but bind cancel to the confirm text.
        return new WorkDialogGradeSelectBinding((android.widget.LinearLayout) rootView,
                (com.contrarywind.view.WheelView) required(rootView, R.id.gradeWheelView),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvCancel),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvConfirm));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
