package app.competition.coroutines;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block that the screens launch in the view model's scope (new CompetitionActivityListTask(viewModel, ..., null)):
 * runs the suspend function CompetitionActivityListTask of CompetitionActivityListTask.kt with the launch's continuation.
 */
public final class CompetitionActivityListTask implements Function2<Object, Object, Object> {
    private final CompetitionViewModel viewModel;
    private final MutableLiveData liveData;
    public CompetitionActivityListTask(CompetitionViewModel viewModel, MutableLiveData liveData, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.liveData = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return CompetitionActivityListTaskKt.CompetitionActivityListTask(viewModel, liveData, (Continuation) continuation);
    }
}
