/*
 * A dialog fragment that asks the user to pick one of two teams and reports the choice as 0 or 1.
 * initView writes the two names onto the radio buttons, and initData routes clicks on cancel,
 * confirm and both radio buttons to onClick. A radio click records its index in selectedIndex.
 * Confirm with nothing chosen shows a toast and keeps the dialog open; otherwise it calls
 * onSelected and dismisses, while cancel dismisses without calling back.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrora.xzwy.R;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.paging.BaseDialogFragment;

import databinding.DialogCompetitionSelectTeamBinding;

public final class TeamSelectDialog extends BaseDialogFragment<DialogCompetitionSelectTeamBinding> implements ClickCallback {
    public final String teamOneName;
    public final String teamTwoName;
    /**
     * Receives the chosen index; it is not null-checked here, yet confirm calls it unconditionally
     * once a team is picked.
     */
    public final kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onSelected;
    /**
     * -1 means no team picked yet; 0 is team one and 1 is team two, and only the radio-button
     * branches of onClick set it.
     */
    public int selectedIndex;

    public TeamSelectDialog(String mTeamOneName, String mTeamTwoName, kotlin.jvm.functions.Function1 onSelected) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mTeamOneName, "mTeamOneName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mTeamTwoName, "mTeamTwoName");
        this.teamOneName = mTeamOneName;
        this.teamTwoName = mTeamTwoName;
        this.onSelected = onSelected;
        this.selectedIndex = -1;
    }

    @Override
    public final void initData() {
        // Each view is read through the binding field, which must already be set when initData
        // runs or checkNotNull throws.
        DialogCompetitionSelectTeamBinding binding = (DialogCompetitionSelectTeamBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding.btnDialogCancel, "binding.btnDialogCancel");
        ClickListeners.bind(binding.btnDialogCancel, this, false);
        binding = (DialogCompetitionSelectTeamBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding.btnDialogConfirm, "binding.btnDialogConfirm");
        ClickListeners.bind(binding.btnDialogConfirm, this, false);
        binding = (DialogCompetitionSelectTeamBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding.rbTeamOne, "binding.rbTeamOne");
        ClickListeners.bind(binding.rbTeamOne, this, false);
        binding = (DialogCompetitionSelectTeamBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding.rbTeamTwo, "binding.rbTeamTwo");
        ClickListeners.bind(binding.rbTeamTwo, this, false);
    }

    @Override
    public final void initView() {
        DialogCompetitionSelectTeamBinding binding = (DialogCompetitionSelectTeamBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        binding.rbTeamOne.setText(teamOneName);
        binding = (DialogCompetitionSelectTeamBinding) this.binding;
        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
        binding.rbTeamTwo.setText(teamTwoName);
    }

    @Override
    public final void onClick(View v) {
        // The id is compared in turn against cancel, confirm, team one and team two; clicks on any
        // other view do nothing.
        Integer id = v.getId();
        if (id == null || id.intValue() != R.id.btnDialogCancel) {
            if (id == null || id.intValue() != R.id.btnDialogConfirm) {
                if (id == null || id.intValue() != R.id.rb_team_one) {
                    if (id != null && id.intValue() == R.id.rb_team_two) {
                        DialogCompetitionSelectTeamBinding binding = (DialogCompetitionSelectTeamBinding) this.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                        // Only the clicked button is marked selected here; selectedIndex always
                        // follows the last radio button clicked.
                        binding.rbTeamTwo.setSelected(true);
                        this.selectedIndex = 1;
                    }
                } else {
                    DialogCompetitionSelectTeamBinding binding = (DialogCompetitionSelectTeamBinding) this.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                    binding.rbTeamOne.setSelected(true);
                    this.selectedIndex = 0;
                }
            } else {
                int selectedIndex = this.selectedIndex;
                // Confirm without a pick returns before onSelected, leaving the dialog open.
                if (selectedIndex == -1) {
                    androidx.activity.ToastUtil.showToast(R.string.competition_select_team_tips);
                    return;
                }

                // The callback gets the index before the dialog is dismissed.
                this.onSelected.invoke(selectedIndex);
                this.dismiss();
            }
        } else {
            this.dismiss();
        }

    }

    @Override
    public final kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, DialogCompetitionSelectTeamBinding> getBindingInflater() {
        // Supplies the inflater that builds the binding from dialog_competition_select_team and
        // checks its required views.
        return TeamSelectDialogInflater.INSTANCE;
    }
}
