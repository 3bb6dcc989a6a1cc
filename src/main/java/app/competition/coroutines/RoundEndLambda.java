package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionActivity;
import com.welrora.xzwy.mvvm.model.PollRoundInfo;
import net.ellazo.RequestState;
import coroutine.dispatch.g1_2;

/**
 * When the record status reaches 2, this stops the data and load jobs, marks word images and
 * restore as needed, and refreshes the stroke view.
 */
public final class RoundEndLambda extends jc.l_2 implements ic.l_2 {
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
                g1_2 dataJob = activity.dataJob;
                if (dataJob != null) {
                    dataJob.e(null);
                }
                g1_2 loadJob = activity.loadJob;
                if (loadJob != null) {
                    loadJob.e(null);
                }
                // Both flags are set before refreshStrokeView, so the refresh runs with them
                // already true.
                activity.needsWordImages = true;
                activity.needsRestore = true;
                WriteCompetitionActivity.refreshStrokeView(activity);
            }
        }
        return vb.j_2.a;
    }
}
