package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity;
import net.ellazo.RequestState;

/**
 * Observer for a request state. On success it starts a poll task and keeps that job on the
 * activity, so the poll handlers can cancel it later.
 */
public final class WriteResultInitLambda extends jc.l_2 implements ic.l_2 {
    public final WriteCompetitionResultActivity $tmp0;

    public WriteResultInitLambda(WriteCompetitionResultActivity writeCompetitionResultActivity) {
        super(1);
        this.$tmp0 = writeCompetitionResultActivity;
    }

    public final Object invoke(Object obj) {
        RequestState requestState = (RequestState) obj;
        if (requestState.isSuccess()) {
            int i = WriteCompetitionResultActivity.ZERO_VALUE;
            WriteCompetitionResultActivity writeCompetitionResultActivity = this.$tmp0;
            xc.c_2 dispatcher = rc.l0_2.a;
            // The job is stored in loadJob because PollRoundResultLambda and RoundEndLambda cancel
            // loadJob when polling should stop.
            writeCompetitionResultActivity.loadJob = androidx.navigation.s_2.k(wc.m_2.a, new ResultNextPollTask(writeCompetitionResultActivity, null));
        }
        return vb.j_2.a;
    }
}
