/*
 * Inflates or wraps the team picker dialog and keeps typed references to its cancel and confirm
 * buttons and the two team radio buttons. inflate creates the tree, bind fetches each child
 * through required, and the constructor stores them after calling the superclass's no-argument
 * constructor. A missing child stops bind with a NullPointerException naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_competition_select_team.xml: the competition team picker (TeamSelectDialog). */
public final class DialogCompetitionSelectTeamBinding extends app.binding.TeamSelectDialogBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;
    public final com.google.android.material.button.MaterialButton btnDialogCancel;
    public final com.google.android.material.button.MaterialButton btnDialogConfirm;
    public final android.widget.RadioButton rbTeamOne;
    public final android.widget.RadioButton rbTeamTwo;

    public DialogCompetitionSelectTeamBinding(androidx.constraintlayout.widget.ConstraintLayout rootView, com.google.android.material.button.MaterialButton btnDialogCancel, com.google.android.material.button.MaterialButton btnDialogConfirm, android.widget.RadioButton rbTeamOne, android.widget.RadioButton rbTeamTwo) {
        super();
        this.rootView = rootView;
        this.btnDialogCancel = btnDialogCancel;
        this.btnDialogConfirm = btnDialogConfirm;
        this.rbTeamOne = rbTeamOne;
        this.rbTeamTwo = rbTeamTwo;
    }

    @Override
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCompetitionSelectTeamBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogCompetitionSelectTeamBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. The addView below attaches the root and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_competition_select_team, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCompetitionSelectTeamBinding bind(View rootView) {
        return new DialogCompetitionSelectTeamBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnDialogCancel),
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnDialogConfirm),
                (android.widget.RadioButton) required(rootView, R.id.rb_team_one),
                (android.widget.RadioButton) required(rootView, R.id.rb_team_two));
    }

    /**
     * Throws NullPointerException with the id's resource name when the root holds no view with
     * that id, so bind fails at once instead of yielding null fields.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
