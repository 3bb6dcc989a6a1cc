package app.binding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name TeamSelectDialogBinding; the binding of the screen, databinding.DialogCompetitionSelectTeamBinding, extends it. */
public abstract class TeamSelectDialogBinding implements ViewBinding {

    protected TeamSelectDialogBinding() {
    }
}
