package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.MutableLiveData;

import app.competition.coroutines.CompetitionRoundListTask;
import app.competition.coroutines.CompetitionViewModel;

/**
 * Refresh body for CompetitionRoundActivity. It never suspends: it starts the round list task and
 * registers the observer, then returns.
 */
@bc.e_2(
        c = "com.welrora.xzwy.mvvm.competition.CompetitionRoundActivity$refreshList$1",
        f = "CompetitionRoundActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CompetitionRoundRefreshCoroutine extends bc.h_2 implements ic.p_2 {
    public final CompetitionRoundActivity activity;

    public CompetitionRoundRefreshCoroutine(CompetitionRoundActivity activity, zb.d_2<? super CompetitionRoundRefreshCoroutine> completion) {
        super(2, (zb.d_2) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(result);
        CompetitionViewModel viewModel = (CompetitionViewModel) this.activity.viewModel$delegate.getValue();
        // scheduleId is read when this body runs, not when the coroutine is created.
        int scheduleId = this.activity.scheduleId;
        // A fresh LiveData is made per refresh. Each refresh adds its own observer, which is tied
        // to the activity lifecycle and dropped on destroy.
        MutableLiveData liveData = new MutableLiveData<>();
        // CompetitionRoundListTask receives the schedule id and this liveData. The callback reacts
        // only to what it posts.
        androidx.navigation.s_2.x(androidx.activity.s_2.o(viewModel), null, 0, new CompetitionRoundListTask(viewModel, scheduleId, liveData, null), 3);
        CompetitionRoundRefreshCallback callback = new CompetitionRoundRefreshCallback(this.activity);
        liveData.observe(this.activity, new CompetitionRoundObserverWrapper(callback));
        return vb.j_2.a;
    }

    @Override
    public final zb.d_2<vb.j_2> create(Object value, zb.d_2<?> completion) {
        // Each invocation gets a new instance that shares the same activity.
        return (zb.d_2<vb.j_2>) (zb.d_2) new CompetitionRoundRefreshCoroutine(this.activity, (zb.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CompetitionRoundRefreshCoroutine) (Object) this.create(p1, (zb.d_2) p2)).invokeSuspend(vb.j_2.a);
    }
}
