/*
 * Runs one refresh of the round list for the activity's current schedule, as a coroutine body that
 * never suspends. It launches CompetitionRoundListTask in the view model's scope with a new
 * LiveData, then observes that LiveData with the activity as lifecycle owner. Each state reaches
 * CompetitionRoundRefreshCallback through the observer wrapper.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.MutableLiveData;

import app.competition.coroutines.CompetitionRoundListTask;
import app.competition.coroutines.CompetitionViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.xzwy.mvvm.competition.CompetitionRoundActivity$refreshList$1",
        f = "CompetitionRoundActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CompetitionRoundRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Provides the view model, the schedule id and the lifecycle owner.
    public final CompetitionRoundActivity activity;

    public CompetitionRoundRefreshCoroutine(CompetitionRoundActivity activity, kotlin.coroutines.Continuation<? super CompetitionRoundRefreshCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        CompetitionViewModel viewModel = (CompetitionViewModel) this.activity.viewModel.getValue();
        // The schedule id is read once, when the body runs. A later change to mScheduleId affects
        // only the next refresh.
        int scheduleId = this.activity.mScheduleId;
        // Each refresh gets its own LiveData, and so its own observer tied to the activity's
        // lifecycle.
        MutableLiveData liveData = new MutableLiveData<>();
        // The task runs in the view model's scope, which outlives this body, and it reports its
        // states through liveData.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompetitionRoundListTask(viewModel, scheduleId, liveData, null));
        CompetitionRoundRefreshCallback callback = new CompetitionRoundRefreshCallback(this.activity);
        // An observer added after the launch still receives the latest value that LiveData holds.
        liveData.observe(this.activity, new CompetitionRoundActivity$ObserverWrapper(callback));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // A new instance is made for every invocation, and the value argument is not used.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CompetitionRoundRefreshCoroutine(this.activity, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates the body and runs it immediately with Unit as the resume value.
        return ((CompetitionRoundRefreshCoroutine) (Object) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
