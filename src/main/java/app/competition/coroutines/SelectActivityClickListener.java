/*
 * A second two-way click listener. Kind 0 returns a chosen competition activity to the screen that
 * started CompetitionActivity. Any other kind forwards a class-work item to
 * SchoolClassWorkAdapter's item-click callback. In both branches owner holds the screen or adapter
 * and item holds the data, and a mismatch with kind fails as a ClassCastException.
 */
package app.competition.coroutines;

import android.content.Intent;
import android.view.View;

import adapter.SchoolClassWorkAdapter;
import com.welrora.xzwy.mvvm.competition.CompetitionActivity;
import com.welrora.xzwy.mvvm.model.CompetitionNewActivityInfo;
import com.welrora.xzwy.mvvm.model.SchoolClassWorkListBean;

public final class SelectActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public final Object item;

    public SelectActivityClickListener(Object owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                CompetitionActivity competitionActivity = (CompetitionActivity) owner;
                CompetitionNewActivityInfo competitionNewActivityInfo = (CompetitionNewActivityInfo) this.item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competitionActivity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competitionNewActivityInfo, "$item");
                // The activity's own launching intent is reused as the result data, with the
                // chosen id and name added as extras.
                Intent intent = competitionActivity.getIntent();
                intent.putExtra("selected_activity_id", competitionNewActivityInfo.getId());
                intent.putExtra("selected_activity_name", competitionNewActivityInfo.getName());
                // -1 is Activity.RESULT_OK, and finish right after delivers the result to the
                // caller's result callback.
                competitionActivity.setResult(-1, intent);
                competitionActivity.finish();
                return;
            default:
                SchoolClassWorkAdapter schoolClassWorkAdapter = (SchoolClassWorkAdapter) owner;
                SchoolClassWorkListBean.SchoolClassWorkBean schoolClassWorkBean = (SchoolClassWorkListBean.SchoolClassWorkBean) this.item;
                androidx.recyclerview.widget.DiffUtil.ItemCallback itemCallback = SchoolClassWorkAdapter.diffCallback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schoolClassWorkAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schoolClassWorkBean, "$item");
                // The adapter's getOnItemClick callback receives the clicked work item; this
                // listener does no other handling.
                schoolClassWorkAdapter.getOnItemClick().invoke(schoolClassWorkBean);
                return;
        }
    }
}
