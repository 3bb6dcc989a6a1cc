package callbacks;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.mvvm.competition.CompetitionActivity;
import com.welrora.xzwy.mvvm.competition.CompetitionActivityRefreshCoroutine;

/**
 * Pull-to-refresh of the competition activity picker (kind 4, the only one its caller makes): loads the user's
 * activities again, as the screen's initData does.
 */
public final class IndexedCallback implements SwipeRefreshLayout.OnRefreshListener {
    private final int kind;
    private final Object target;

    public IndexedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        if (kind == 4) {
            CompetitionActivity activity = (CompetitionActivity) target;
            LifecycleOwnerKt.getLifecycleScope(activity).launchWhenCreated(new CompetitionActivityRefreshCoroutine(activity, null));
        }
    }
}
