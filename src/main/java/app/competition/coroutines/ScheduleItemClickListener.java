/*
 * One click listener shared by two unrelated screens, where kind picks the behaviour and owner and
 * item hold whatever that branch casts them to. Kind 0 opens CompetitionRoundActivity for a
 * schedule entry. Any other kind passes a workbook page to a CoursePageAdapter's onPageClick
 * callback. The constructor does not check that owner and item fit kind, so a mismatch shows up as
 * a ClassCastException on click.
 */
package app.competition.coroutines;

import android.content.Intent;
import android.view.View;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.competition.CompetitionRoundActivity;
import com.welrora.xzwy.mvvm.competition.CompetitionScheduleActivity;
import com.welrora.xzwy.mvvm.model.CompetitionScheduleInfo;
import com.welrora.xzwy.mvvm.model.WorkBookPageBean;
import course.CoursePageAdapter;

public final class ScheduleItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;

    public final Object item;

    public ScheduleItemClickListener(Object owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }


    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                // In this branch owner holds the CompetitionScheduleInfo and item holds the
                // CompetitionScheduleActivity, the reverse of the default branch.
                CompetitionScheduleInfo competitionScheduleInfo = (CompetitionScheduleInfo) owner;
                CompetitionScheduleActivity competitionScheduleActivity = (CompetitionScheduleActivity) this.item;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competitionScheduleInfo, "$item");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(competitionScheduleActivity, "this$0");
                // An entry with status 0 only shows a toast, and the screen stays where it is.
                if (competitionScheduleInfo.getStatus() == 0) {
                    androidx.activity.ToastUtil.showToast(competitionScheduleActivity.getString(R.string.function_not_complete));
                    return;
                }
                int i = CompetitionRoundActivity.DEFAULT_VALUE;
                int selectedScheduleId = competitionScheduleInfo.getId();
                String str = competitionScheduleActivity.title;
                // A null title throws UninitializedPropertyAccessException with the name
                // mActivityName, and nothing is launched.
                if (str == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivityName");
                    throw null;
                }
                String scheduleName = competitionScheduleInfo.getName();
                int selfTeamId = competitionScheduleActivity.sortOrder;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleName, "scheduleName");
                // The intent carries the schedule id, the activity's title, the schedule name and
                // the activity's sortOrder under the key selected_self_team_id.
                Intent intent = new Intent(competitionScheduleActivity, CompetitionRoundActivity.class);
                intent.putExtra("selected_schedule_id", selectedScheduleId);
                intent.putExtra("selected_activity_name", str);
                intent.putExtra("selected_schedule_name", scheduleName);
                intent.putExtra("selected_self_team_id", selfTeamId);
                competitionScheduleActivity.startActivity(intent);
                return;
            default:
                CoursePageAdapter coursePageAdapter = (CoursePageAdapter) this.owner;
                WorkBookPageBean workBookPageBean = (WorkBookPageBean) this.item;
                androidx.recyclerview.widget.DiffUtil.ItemCallback itemCallback = CoursePageAdapter.diffCallback;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coursePageAdapter, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workBookPageBean, "$item");
                // The last statement of the default branch hands the clicked page to the adapter's
                // callback, so the adapter's owner decides what a page click does.
                coursePageAdapter.onPageClick.invoke(workBookPageBean);
        }
    }
}
