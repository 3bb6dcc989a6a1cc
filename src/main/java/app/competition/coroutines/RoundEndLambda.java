/*
 * On the writing screen, reacts to a poll result whose record status is 2. It cancels the data and
 * load jobs, flags the activity to reload word images and restore strokes, and then refreshes the
 * stroke view. Loading, failed or empty results and any other status change nothing.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import com.welrora.xzwy.mvvm.model.PollRoundInfo;
import net.ellazo.RequestState;
import kotlinx.coroutines.Job;
public final class RoundEndLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteCompetitionActivity this$0;

    public RoundEndLambda(WriteCompetitionActivity writeCompetitionActivity) {
        super(1);
        this.this$0 = writeCompetitionActivity;
    }

    public final Object invoke(Object obj) {
        WriteCompetitionActivity activity = this.this$0;
        RequestState requestState = (RequestState) obj;
        if (!requestState.isLoading() && requestState.isSuccess()) {
            PollRoundInfo pollRoundInfo = (PollRoundInfo) requestState.data;
            if (pollRoundInfo != null && pollRoundInfo.getRecordInfo().getStatus() == 2) {
                Job dataJob = activity.dataJob;
                if (dataJob != null) {
                    // Both jobs are cancelled before the flags are set, so neither keeps running
                    // against the refreshed state.
                    dataJob.cancel((java.util.concurrent.CancellationException) null);
                }
                Job loadJob = activity.loadJob;
                if (loadJob != null) {
                    loadJob.cancel((java.util.concurrent.CancellationException) null);
                }
                // The two flags are set before refreshStrokeView is called, so they are already in
                // place when it runs.
                activity.needsWordImages = true;
                activity.needsRestore = true;
                WriteCompetitionActivity.refreshStrokeView(activity);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
