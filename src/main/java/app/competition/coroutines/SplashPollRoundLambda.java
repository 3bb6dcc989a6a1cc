/*
 * Handles poll results on the splash screen and enters the competition once the current record
 * status is 1. At that point it stops refreshJob, saves the member id for the current user and
 * stores the countdown and answer time on the activity. It then either shows a countdown driven by
 * a SplashCountDown coroutine or calls startCompetition at once. Loading, failed or empty results
 * and other statuses leave refreshJob running.
 */
package app.competition.coroutines;

import app.pen.common.UserSession;
import app.utils.FileUtils;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionSplashActivity;
import com.welrora.xzwy.mvvm.model.PollRoundInfo;
import com.welrora.xzwy.room.entity.UserEntity;
import databinding.ActivityWriteCompetitionSplashBinding;
import net.ellazo.RequestState;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.GlobalScope;
public final class SplashPollRoundLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteCompetitionSplashActivity this$0;

    public SplashPollRoundLambda(WriteCompetitionSplashActivity writeCompetitionSplashActivity) {
        super(1);
        this.this$0 = writeCompetitionSplashActivity;
    }

    public final Object invoke(Object obj) {
        WriteCompetitionSplashActivity activity = this.this$0;
        RequestState requestState = (RequestState) obj;
        if (!requestState.isLoading() && requestState.isSuccess()) {
            PollRoundInfo pollRoundInfo = (PollRoundInfo) requestState.data;
            if (pollRoundInfo != null && pollRoundInfo.getCurrRecordInfo().getStatus() == 1) {
                // refreshJob is cancelled first, so polling stops before the countdown or the jump
                // begins.
                Job job = activity.refreshJob;
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                String valueOf = String.valueOf(pollRoundInfo.getCurrRecordInfo().getMemberId());
                UserEntity userEntity = UserSession.currentUser;
                FileUtils.saveMemberId(activity, UserSession.Companion.getUserId(), valueOf);
                // The countdown is stored in teamCount and the answer time in answerTime, both
                // read from the same current record.
                activity.teamCount = pollRoundInfo.getCurrRecordInfo().getCountdown();
                activity.answerTime = pollRoundInfo.getCurrRecordInfo().getAnswerTime();
                // A positive count hides txtEnter as INVISIBLE (keeping its space), shows
                // rlPending and writes the count, so 5 shows "5". A count of 0 or less calls
                // startCompetition directly.
                if (activity.teamCount > 0) {
                    ((ActivityWriteCompetitionSplashBinding) activity.getBinding()).txtEnter.setVisibility(4);
                    ((ActivityWriteCompetitionSplashBinding) activity.getBinding()).rlPending.setVisibility(0);
                    ((ActivityWriteCompetitionSplashBinding) activity.getBinding()).txtCountdown.setText(String.valueOf(activity.teamCount));
                    int id = pollRoundInfo.getCurrRecordInfo().getId();
                    String answer = pollRoundInfo.getCurrRecordInfo().getAnswer();
                    // Any earlier collectJob is cancelled, so a repeated status-1 result replaces
                    // the running countdown instead of adding one.
                    Job collectJob = activity.collectJob;
                    if (collectJob != null) {
                        collectJob.cancel((java.util.concurrent.CancellationException) null);
                    }
                    GlobalScope globalScope = GlobalScope.INSTANCE;
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    // Launched in GlobalScope on the main dispatcher, so the countdown outlives
                    // the activity unless collectJob is cancelled.
                    activity.collectJob = kotlinx.coroutines.BuildersKt.launch(globalScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SplashCountDown(activity, valueOf, id, answer, null));
                } else {
                    WriteCompetitionSplashActivity.startCompetition(activity, valueOf, pollRoundInfo.getCurrRecordInfo().getId(), pollRoundInfo.getCurrRecordInfo().getAnswer());
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
