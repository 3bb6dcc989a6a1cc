package activityresult;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.dictation.activity.DictationLessonListActivity;

/** Pull-to-refresh of the dictation lesson list (kind 5, the only kind created): reloads the lessons. */
public final class LessonRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final DictationLessonListActivity activity;

    public LessonRefreshListener(int kind, DictationLessonListActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.getAdapter().refresh();
    }
}
