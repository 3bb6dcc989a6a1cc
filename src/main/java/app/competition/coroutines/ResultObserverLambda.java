/*
 * Watches poll results on the result screen and, once the record status is 2, stops the save job
 * and commits the collected answers. The commit runs as a CompetitionCommitTask in the view
 * model's scope and reports through a new MutableLiveData. The activity observes that LiveData
 * with WriteResultInitLambda, so a successful commit leads on to the next polling loop.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity;
import com.welrora.xzwy.mvvm.model.PollRoundInfo;
import net.ellazo.RequestState;
import kotlinx.coroutines.Job;
import java.util.ArrayList;

public final class ResultObserverLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteCompetitionResultActivity this$0;

    public ResultObserverLambda(WriteCompetitionResultActivity writeCompetitionResultActivity) {
        super(1);
        this.this$0 = writeCompetitionResultActivity;
    }

    public final Object invoke(Object obj) {
        WriteCompetitionResultActivity activity = this.this$0;
        RequestState requestState = (RequestState) obj;
        // Only finished, successful states whose data is non-null with a record status of 2 start
        // a commit; every other state is ignored.
        if (!requestState.isLoading() && requestState.isSuccess()) {
            PollRoundInfo pollRoundInfo = (PollRoundInfo) requestState.data;
            if (pollRoundInfo != null && pollRoundInfo.getRecordInfo().getStatus() == 2) {
                Job job = activity.mSaveJob;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                CompetitionViewModel competitionViewModel = (CompetitionViewModel) activity.mViewModel.getValue();

                ArrayList arrayList = activity.mCommitList;
                // mCommitList has to be filled before status 2 arrives, because checkNotNull
                // throws on null and stops the commit.
                kotlin.jvm.internal.Intrinsics.checkNotNull(arrayList);

                // Each status-2 result creates its own LiveData, launches its own commit and
                // registers its own observer.
                androidx.lifecycle.MutableLiveData liveData = new androidx.lifecycle.MutableLiveData();
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(competitionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompetitionCommitTask(competitionViewModel, arrayList, liveData, null));
                WriteCompetitionResultActivity.ObserverWrapper observerWrapper = new WriteCompetitionResultActivity.ObserverWrapper(new WriteResultInitLambda(activity));
                // Observing with the activity as lifecycle owner means results stop being
                // delivered once the activity is destroyed.
                liveData.observe(activity, observerWrapper);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
