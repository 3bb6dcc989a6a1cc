/*
 * Handles each poll-round RequestState on the result screen and decides whether to leave, wait or
 * enter the competition. Only finished, successful states with non-null data are acted on. A round
 * status of 2 stops polling and closes the activity. Otherwise, a current record status of 1 stops
 * polling and saves the member id for the current user. It then either starts a countdown
 * coroutine or opens the competition at once. Any other result leaves the polling job running, so
 * the next poll is handled the same way.
 */
package app.competition.coroutines;

import app.pen.common.UserSession;
import app.utils.FileUtils;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.competition.WriteCompetitionResultActivity;
import com.welrora.xzwy.mvvm.model.PollRoundInfo;
import com.welrora.xzwy.room.entity.UserEntity;
import databinding.ActivityWriteCompetitionResultBinding;
import net.ellazo.RequestState;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.GlobalScope;
public final class PollRoundResultLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteCompetitionResultActivity this$0;

    public PollRoundResultLambda(WriteCompetitionResultActivity writeCompetitionResultActivity) {
        super(1);
        this.this$0 = writeCompetitionResultActivity;
    }

    public final Object invoke(Object obj) {
        WriteCompetitionResultActivity activity = this.this$0;
        RequestState requestState = (RequestState) obj;
        // Loading and failed states both fall through to Unit, so a single unsuccessful poll does
        // not stop polling.
        if (!requestState.isLoading() && requestState.isSuccess()) {
            PollRoundInfo pollRoundInfo = (PollRoundInfo) requestState.data;
            if (pollRoundInfo != null) {
                // The round status is checked first: once the round has ended, the current
                // record's status is not looked at.
                if (pollRoundInfo.getRoundInfo().getStatus() == 2) {
                    Job job = activity.mLoadJob;
                    if (job != null) {
                        // mLoadJob is cancelled before the toast and finish, so polling driven by
                        // that job is stopped before the activity closes.
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    androidx.activity.ToastUtil.showToast(activity.getString(R.string.competition_activity_round_end_tips));
                    activity.finish();
                } else if (pollRoundInfo.getCurrRecordInfo().getStatus() == 1) {
                    Job job = activity.mLoadJob;
                    if (job != null) {
                        job.cancel((java.util.concurrent.CancellationException) null);
                    }
                    // The member id is turned into a string once. It is saved under the current
                    // user's id and then passed to both the countdown and the direct jump.
                    String valueOf = String.valueOf(pollRoundInfo.getCurrRecordInfo().getMemberId());
                    UserEntity userEntity = UserSession.currentUser;
                    FileUtils.saveMemberId(activity, UserSession.Companion.getUserId(), valueOf);
                    activity.mAnswerTime = pollRoundInfo.getCurrRecordInfo().getAnswerTime();
                    activity.unusedCount = pollRoundInfo.getCurrRecordInfo().getCountdown();
                    // A positive countdown hides the enter control (GONE), shows the pending panel
                    // (VISIBLE) and writes the remaining count. For example, 3 shows "3". A
                    // countdown of 0 or less skips the wait and calls jumpToCompetition.
                    if (activity.unusedCount > 0) {
                        ((ActivityWriteCompetitionResultBinding) activity.getBinding()).enterCompetition.setVisibility(8);
                        ((ActivityWriteCompetitionResultBinding) activity.getBinding()).countdownPending.setVisibility(0);
                        ((ActivityWriteCompetitionResultBinding) activity.getBinding()).countdownText.setText(String.valueOf(activity.unusedCount));
                        int id = pollRoundInfo.getCurrRecordInfo().getId();
                        String answer = pollRoundInfo.getCurrRecordInfo().getAnswer();
                        // Any earlier pendingJob is cancelled first, so a repeated status-1 result
                        // replaces the running countdown rather than starting a second one.
                        Job pendingJob = activity.pendingJob;
                        if (pendingJob != null) {
                            pendingJob.cancel((java.util.concurrent.CancellationException) null);
                        }
                        GlobalScope globalScope = GlobalScope.INSTANCE;
                        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                        // The countdown runs in GlobalScope on the main dispatcher, so it is not
                        // cancelled with the activity's lifecycle. Only the pendingJob reference
                        // or the cancel above stops it.
                        activity.pendingJob = kotlinx.coroutines.BuildersKt.launch(globalScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new CompetitionResultCountDown(activity, valueOf, id, answer, null));
                    } else {
                        WriteCompetitionResultActivity.jumpToCompetition(activity, valueOf, pollRoundInfo.getCurrRecordInfo().getId(), pollRoundInfo.getCurrRecordInfo().getAnswer());
                    }
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
