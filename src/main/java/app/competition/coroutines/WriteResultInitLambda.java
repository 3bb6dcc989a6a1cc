/*
 * Observes the commit request on the result screen. On success it launches ResultNextPollTask in
 * GlobalScope on the main dispatcher and keeps the job in mLoadJob, which PollRoundResultLambda
 * cancels when the round ends or the next record starts. Loading and failed states do nothing.
 */
package app.competition.coroutines;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity;
import net.ellazo.RequestState;

public final class WriteResultInitLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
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
            kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
            // Assigning mLoadJob replaces any earlier reference without cancelling the job it
            // pointed to.
            writeCompetitionResultActivity.mLoadJob = kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ResultNextPollTask(writeCompetitionResultActivity, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
