package activityresult;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.competition.CompetitionScheduleActivity;

/**
 * Pull-to-refresh of the competition schedule list (kind 4, the only one its caller makes): loads the chosen
 * activity's schedules again.
 */
public final class ListenerAdapter implements SwipeRefreshLayout.OnRefreshListener {
    private final int kind;
    private final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        if (kind == 4) {
            ((CompetitionScheduleActivity) target).loadSchedule();
        }
    }
}
