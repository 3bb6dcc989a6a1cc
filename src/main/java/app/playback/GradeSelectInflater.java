/*
 * Builds WorkDialogGradeSelectBinding from the work_dialog_grade_select layout as a three-argument
 * Kotlin function, which WheelGradeDialog returns from getBindingInflater. It inflates the layout
 * and then looks up the wheel, the cancel text and the confirm text, in that order. If all three
 * exist, they are wrapped with the root; otherwise a NullPointerException names the first one not
 * found.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.contrarywind.view.WheelView;
import com.welrora.xzwy.R;

import databinding.WorkDialogGradeSelectBinding;

public final class GradeSelectInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final GradeSelectInflater INSTANCE = new GradeSelectInflater();

    public GradeSelectInflater() {
        // Arity 3 and the inflate signature describe this object as a reference to the binding's
        // static three-argument inflate method.
        super(3, WorkDialogGradeSelectBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/WorkDialogGradeSelectBinding;", 0);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater inflater = (LayoutInflater) o;
        ViewGroup parent = (ViewGroup) o1;
        boolean attachToParent = (Boolean) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflation never attaches by itself; the parent only supplies layout parameters, and the
        // view is added below when asked.
        View rootView = inflater.inflate(R.layout.work_dialog_grade_select, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, because addView is called on
            // it directly.
            parent.addView(rootView);
        }

        // missingId is advanced before each lookup, so the exception reports the view that was
        // actually absent.
        int missingId = R.id.gradeWheelView;
        WheelView wheelView = (WheelView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.gradeWheelView);
        if (wheelView != null) {
            missingId = R.id.tvCancel;
            AppCompatTextView tvCancel = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvCancel);
            if (tvCancel != null) {
                missingId = R.id.tvConfirm;
                AppCompatTextView tvConfirm = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvConfirm);
                if (tvConfirm != null) {
                    // The root is cast to LinearLayout, so the layout's root element must be one.
                    return new WorkDialogGradeSelectBinding((LinearLayout) rootView, wheelView, tvCancel, tvConfirm);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
