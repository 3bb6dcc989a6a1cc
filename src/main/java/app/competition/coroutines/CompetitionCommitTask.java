package app.competition.coroutines;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * The coroutine block that the screens launch in the view model's scope (new CompetitionCommitTask(viewModel, ..., null)):
 * runs the suspend function CompetitionCommitTask of CompetitionCommitTask.kt with the launch's continuation.
 */
public final class CompetitionCommitTask implements Function2<Object, Object, Object> {
    private final CompetitionViewModel viewModel;
    private final java.util.List commitInfos;
    private final MutableLiveData liveData;
    public CompetitionCommitTask(CompetitionViewModel viewModel, java.util.List commitInfos, MutableLiveData liveData, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.commitInfos = commitInfos;
        this.liveData = liveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return CompetitionCommitTaskKt.CompetitionCommitTask(viewModel, commitInfos, liveData, (Continuation) continuation);
    }
}
