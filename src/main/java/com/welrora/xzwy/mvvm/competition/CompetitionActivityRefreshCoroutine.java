package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.MutableLiveData;

import app.competition.coroutines.CompetitionActivityListTask;
import app.competition.coroutines.CompetitionViewModel;

/**
 * Refresh body for CompetitionActivity. It never suspends: it starts the list task and registers
 * the observer, then returns.
 */
@bc.e_2(
        c = "com.welrora.xzwy.mvvm.competition.CompetitionActivity$refreshList$1",
        f = "CompetitionActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CompetitionActivityRefreshCoroutine extends bc.h_2 implements ic.p_2 {
    public final CompetitionActivity activity;

    public CompetitionActivityRefreshCoroutine(CompetitionActivity activity, zb.d_2<? super CompetitionActivityRefreshCoroutine> completion) {
        super(2, (zb.d_2) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ac.a_2 suspended = ac.a_2.COROUTINE_SUSPENDED;
        d.b_2.y(result);
        CompetitionViewModel viewModel = (CompetitionViewModel) this.activity.viewModel$delegate.getValue();
        // A fresh LiveData is made per refresh. Each refresh therefore adds its own observer and
        // never sees results from an earlier refresh.
        MutableLiveData liveData = new MutableLiveData<>();
        // CompetitionActivityListTask receives this liveData. The callback below reacts only to
        // states the task posts into it.
        androidx.navigation.s_2.x(androidx.activity.s_2.o(viewModel), null, 0, new CompetitionActivityListTask(viewModel, liveData, null), 3);
        CompetitionActivityRefreshCallback callback = new CompetitionActivityRefreshCallback(this.activity);
        // The observer is bound to the activity lifecycle. Updates arrive only while it is
        // started, and the observer is dropped on destroy.
        liveData.observe(this.activity, new CompetitionActivityObserverWrapper(callback));
        return vb.j_2.a;
    }

    @Override
    public final zb.d_2<vb.j_2> create(Object value, zb.d_2<?> completion) {
        // Each invocation gets a new instance that shares the same activity.
        return (zb.d_2<vb.j_2>) (zb.d_2) new CompetitionActivityRefreshCoroutine(this.activity, (zb.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((CompetitionActivityRefreshCoroutine) (Object) this.create(p1, (zb.d_2) p2)).invokeSuspend(vb.j_2.a);
    }
}
