package activityresult;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.course.CourseAllCourseActivity;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.drameren.activity.DrameRenListActivity;
import com.welrora.xzwy.mvvm.user.activity.EditUserInfoActivity;

import androidx.activity.ToastUtil;

/**
 * One of the shrinker's merged lambda classes: a pull-to-refresh listener or an activity-result callback,
 * chosen by kind. Kind 5 (CourseAllCourseActivity) reloads the course list; kind 6 (DrameRenListActivity)
 * reloads the pen list; kind 7 (EditUserInfoActivity) takes the image permission's result: granted opens the
 * image picker for the avatar, refused shows why the permission is needed.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {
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
            case 6:
                ((DrameRenListActivity) target).getAdapter().refresh();
                break;
            default:
                throw new IllegalStateException("RefreshListener kind " + kind + " is not written yet");
        }
    }

    @Override
    public void onActivityResult(Object result) {
        if (kind != 7) {
            throw new IllegalStateException("RefreshListener kind " + kind + " is not written yet");
        }
        if (Boolean.TRUE.equals(result)) {
            ((EditUserInfoActivity) target).pickImageLauncher.launch(null);
        } else {
            ToastUtil.showToast(R.string.need_storage_authority);
        }
    }
}
