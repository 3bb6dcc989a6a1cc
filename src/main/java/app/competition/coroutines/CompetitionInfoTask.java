package app.competition.coroutines;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block that the screens launch in the view model's scope (new CompetitionInfoTask(viewModel, ..., null)):
 * runs the suspend function CompetitionInfoTask of CompetitionInfoTask.kt with the launch's continuation.
 */
public final class CompetitionInfoTask implements Function2<Object, Object, Object> {
    private final CompetitionViewModel viewModel;
    private final String num;
    private final MutableLiveData liveData;
    public CompetitionInfoTask(CompetitionViewModel viewModel, String num, MutableLiveData liveData, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.num = num;
        this.liveData = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return CompetitionInfoTaskKt.CompetitionInfoTask(viewModel, num, liveData, (Continuation) continuation);
    }
}
