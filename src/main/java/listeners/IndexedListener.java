package listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.competition.CompetitionRoundActivity;
import com.welrora.xzwy.mvvm.competition.CompetitionRoundRefreshCoroutine;

/**
 * Pull-to-refresh of the round list (kind 8, the only one its caller makes): loads the schedule's rounds again,
 * as the screen's onResume does.
 */
public final class IndexedListener implements SwipeRefreshLayout.OnRefreshListener {
    private final int kind;
    private final Object target;

    public IndexedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        if (kind == 8) {
            CompetitionRoundActivity activity = (CompetitionRoundActivity) target;
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(new CompetitionRoundRefreshCoroutine(activity, null));
        }
    }
}
