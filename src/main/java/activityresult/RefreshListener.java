package activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.course.CourseAllCourseActivity;

/**
 * One of the shrinker's merged lambda classes: a pull-to-refresh listener or an activity-result callback,
 * chosen by kind. Kind 5 (CourseAllCourseActivity) reloads the course list. The other kinds its callers create
 * (6, DrameRenListActivity's refresh; 7, EditUserInfoActivity's permission result) belong to those screens
 * and are added with them.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<Object> {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 5:
                ((CourseAllCourseActivity) target).loadCourses();
                break;
            default:
                throw new IllegalStateException("RefreshListener kind " + kind + " is not written yet");
        }
    }

    @Override
    public void onActivityResult(Object result) {
        throw new IllegalStateException("RefreshListener kind " + kind + " is not written yet");
    }
}
