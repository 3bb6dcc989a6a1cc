package app.competition.coroutines;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block that the screens launch in the view model's scope (new CompetitionRoundListTask(viewModel, ..., null)):
 * runs the suspend function CompetitionRoundListTask of CompetitionRoundListTask.kt with the launch's continuation.
 */
public final class CompetitionRoundListTask implements Function2<Object, Object, Object> {
    private final CompetitionViewModel viewModel;
    private final int scheduleId;
    private final MutableLiveData liveData;
    public CompetitionRoundListTask(CompetitionViewModel viewModel, int scheduleId, MutableLiveData liveData, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.scheduleId = scheduleId;
        this.liveData = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return CompetitionRoundListTaskKt.CompetitionRoundListTask(viewModel, scheduleId, liveData, (Continuation) continuation);
    }
}
