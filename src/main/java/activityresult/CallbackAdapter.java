/*
 * Adapts activity-result and swipe-to-refresh callbacks to screen objects. target is the screen
 * the callback was made for, and each branch casts it to that screen's type. A refresh calls
 * refreshPages on the course list or refreshFromTop on the main fragment. An activity result
 * either applies a chosen competition to the schedule screen or refreshes the user name shown on
 * the edit screen.
 */
package activityresult;

import android.content.Intent;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.competition.CompetitionScheduleActivity;
import com.welrora.xzwy.mvvm.course.CoursePageListActivity;
import com.welrora.xzwy.mvvm.normal.fragment.MainItemFragment2;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;
import com.welrora.xzwy.room.entity.UserEntity;

import app.pen.common.UserSession;

import databinding.ActivityCompetitionScheduleBinding;
import databinding.ActivityEditUserInfoBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind picks the behaviour. For onRefresh, 4 is the course list and anything else the main
 * fragment. For onActivityResult, 3 is the schedule and anything else user info.
 */
public final class CallbackAdapter implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        // A target of the wrong type for the kind fails with ClassCastException, and a null target
        // fails the Kotlin null check with NullPointerException.
        switch (kind) {
            case 4:
                CoursePageListActivity coursePageListActivity = (CoursePageListActivity) target;
                int defaultCourseId = CoursePageListActivity.DEFAULT_COURSE_ID;
                Intrinsics.checkNotNullParameter(coursePageListActivity, "this$0");
                coursePageListActivity.refreshPages();
                return;
            default:
                MainItemFragment2 mainItemFragment2 = (MainItemFragment2) target;
                int defaultPosition = MainItemFragment2.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(mainItemFragment2, "this$0");
                mainItemFragment2.refreshFromTop();
                return;
        }
    }

    /**
     * Both branches cast result to ActivityResult, so it must be of that type.
     */
    @Override
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                CompetitionScheduleActivity competitionScheduleActivity = (CompetitionScheduleActivity) target;
                ActivityResult activityResult = (ActivityResult) result;
                int defaultCode = CompetitionScheduleActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(competitionScheduleActivity, "this$0");
                // -1 is Activity.RESULT_OK; a cancelled result, or one without a data intent,
                // changes nothing.
                if (activityResult.getResultCode() == -1) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        // A missing id extra gives 0. A missing name extra makes checkNotNull
                        // throw after activityId is already set, but before the title or view
                        // changes.
                        competitionScheduleActivity.activityId = data.getIntExtra("selected_activity_id", 0);
                        String stringExtra = data.getStringExtra("selected_activity_name");
                        Intrinsics.checkNotNull(stringExtra);
                        competitionScheduleActivity.title = stringExtra;
                        TextView tvActivity = ((ActivityCompetitionScheduleBinding) competitionScheduleActivity.getBinding()).titleBar.tvActivity;
                        String str = competitionScheduleActivity.title;
                        if (str == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mActivityName");
                            throw null;
                        }
                        // The title bar shows the new name before loadSchedule runs for the new
                        // activity id.
                        tvActivity.setText(str);
                        competitionScheduleActivity.loadSchedule();
                        return;
                    }
                    return;
                }
                return;
            default:
                EditUserInfoActivity editUserInfoActivity = (EditUserInfoActivity) target;
                ActivityResult activityResult2 = (ActivityResult) result;
                int defaultFlag = EditUserInfoActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(editUserInfoActivity, "this$0");
                // Only on RESULT_OK is the name view refilled, from the session profile; the
                // result's data intent is not read.
                if (activityResult2.getResultCode() == -1) {
                    ActivityEditUserInfoBinding binding = (ActivityEditUserInfoBinding) editUserInfoActivity.getBinding();
                    UserEntity currentUser = UserSession.currentUser;
                    binding.tvName.setText(UserSession.Profile.getUserName());
                    return;
                }
                return;
        }
    }
}
