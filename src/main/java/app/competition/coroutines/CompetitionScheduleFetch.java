package app.competition.coroutines;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block that the screens launch in the view model's scope (new CompetitionScheduleFetch(viewModel, ..., null)):
 * runs the suspend function fetchCompetitionSchedule of CompetitionScheduleFetch.kt with the launch's continuation.
 */
public final class CompetitionScheduleFetch implements Function2<Object, Object, Object> {
    private final CompetitionViewModel viewModel;
    private final int activityId;
    private final MutableLiveData liveData;
    public CompetitionScheduleFetch(CompetitionViewModel viewModel, int activityId, MutableLiveData liveData, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.activityId = activityId;
        this.liveData = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return CompetitionScheduleFetchKt.fetchCompetitionSchedule(viewModel, activityId, liveData, (Continuation) continuation);
    }
}
