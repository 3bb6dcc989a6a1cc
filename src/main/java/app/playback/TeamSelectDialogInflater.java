/*
 * Builds DialogCompetitionSelectTeamBinding from the dialog_competition_select_team layout as a
 * three-argument Kotlin function, which TeamSelectDialog returns from getBindingInflater. It looks
 * up cancel, confirm, the button row, team one and team two, in that order. If all five exist, the
 * root and four of them form the binding. Otherwise the first missing one raises a
 * NullPointerException that names its resource.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import databinding.DialogCompetitionSelectTeamBinding;

public final class TeamSelectDialogInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
    public static final TeamSelectDialogInflater INSTANCE = new TeamSelectDialogInflater();

    public TeamSelectDialogInflater() {
        // Arity 3 and the inflate signature describe this object as a reference to the binding's
        // static three-argument inflate method.
        super(3, DialogCompetitionSelectTeamBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/welrora/xzwy/databinding/DialogCompetitionSelectTeamBinding;", 0);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater inflater = (LayoutInflater) o;
        ViewGroup parent = (ViewGroup) o1;
        boolean attachToParent = (Boolean) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "p0");
        // Inflation never attaches on its own; with attachToParent true the parent must be
        // non-null, because addView is called on it directly.
        View rootView = inflater.inflate(R.layout.dialog_competition_select_team, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }

        // missingId is advanced before each lookup, so the error message names the view that was
        // actually absent.
        int missingId = R.id.btnDialogCancel;
        MaterialButton btnDialogCancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnDialogCancel);
        if (btnDialogCancel != null) {
            missingId = R.id.btnDialogConfirm;
            MaterialButton btnDialogConfirm = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btnDialogConfirm);
            if (btnDialogConfirm != null) {
                missingId = R.id.layoutDialogBtn;
                // The button row is only checked for presence and is not stored in the binding.
                if ((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layoutDialogBtn) != null) {
                    missingId = R.id.rb_team_one;
                    RadioButton rbTeamOne = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rb_team_one);
                    if (rbTeamOne != null) {
                        missingId = R.id.rb_team_two;
                        RadioButton rbTeamTwo = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rb_team_two);
                        if (rbTeamTwo != null) {
                            // The root is cast to ConstraintLayout, so the layout's root element
                            // must be one.
                            return new DialogCompetitionSelectTeamBinding((ConstraintLayout) rootView, btnDialogCancel, btnDialogConfirm, rbTeamOne, rbTeamTwo);
                        }
                    }
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
