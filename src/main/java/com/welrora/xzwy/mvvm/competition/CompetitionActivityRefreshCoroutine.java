/*
 * Runs one refresh of the competition activity list as a coroutine body that never suspends. It
 * launches the list request in the view model's scope, with a new LiveData to receive the request
 * states. It then observes that LiveData with the activity as lifecycle owner. Each state reaches
 * CompetitionActivityRefreshCallback through the observer wrapper.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.lifecycle.MutableLiveData;

import app.competition.coroutines.CompetitionActivityListTask;
import app.competition.coroutines.CompetitionViewModel;

@kotlin.coroutines.jvm.internal.DebugMetadata(
        c = "com.welrora.xzwy.mvvm.competition.CompetitionActivity$refreshList$1",
        f = "CompetitionActivity.kt",
        l = {},
        m = "invokeSuspend"
)
public final class CompetitionActivityRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Supplies both the view model and the lifecycle owner for the observation.
    public final CompetitionActivity activity;

    public CompetitionActivityRefreshCoroutine(CompetitionActivity activity, kotlin.coroutines.Continuation<? super CompetitionActivityRefreshCoroutine> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before any work is done.
        kotlin.ResultKt.throwOnFailure(result);
        CompetitionViewModel viewModel = (CompetitionViewModel) this.activity.viewModel.getValue();
        // A new LiveData is made on each refresh, so each run adds its own observer. That observer
        // stays bound to the activity's lifecycle until the activity is destroyed.
        MutableLiveData liveData = new MutableLiveData<>();
        // The task is launched in the view model's scope rather than this coroutine's. It keeps
        // running after this body returns and stops only when that scope is cancelled.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompetitionActivityListTask(viewModel, liveData, null));
        CompetitionActivityRefreshCallback callback = new CompetitionActivityRefreshCallback(this.activity);
        // Registering after the launch loses nothing, because LiveData delivers its latest value
        // to a newly active observer.
        liveData.observe(this.activity, new CompetitionActivity$ObserverWrapper(callback));
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each invocation gets a fresh instance. The value argument is ignored.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new CompetitionActivityRefreshCoroutine(this.activity, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates the body and runs it right away, resuming with Unit.
        return ((CompetitionActivityRefreshCoroutine) (Object) this.create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
