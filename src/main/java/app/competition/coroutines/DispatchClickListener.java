/*
 * One click listener class serves three screens, chosen by kind: 0 starts a competition info
 * request from the entrance screen and observes its result, 1 runs a CommonDialog's cancel action,
 * and any other value finishes a VideoPlayActivity. The target is cast to the type its kind
 * expects, so kind and target must be paired correctly or the cast throws ClassCastException.
 */
package app.competition.coroutines;

import android.view.View;

import com.welrora.xzwy.mvvm.competition.WriteCompetitionEntranceActivity;
import com.welrora.xzwy.mvvm.competition.EntranceObserverWrapper;
import com.welrora.xzwy.mvvm.competition.EntranceStatusRetryHandler;
import com.welrora.xzwy.mvvm.workbook.activity.VideoPlayActivity;

import androidx.lifecycle.MutableLiveData;

import app.update.CommonDialog;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                WriteCompetitionEntranceActivity entranceActivity = (WriteCompetitionEntranceActivity) this.target;
                Intrinsics.checkNotNullParameter(entranceActivity, "this$0");
                CompetitionViewModel competitionViewModel = (CompetitionViewModel) entranceActivity.viewModel.getValue();
                String competitionId = "202208135206";
                // A new LiveData on each click is handed to the task and then observed with the
                // entrance activity as lifecycle owner, so results stop reaching the retry handler
                // once that activity is destroyed.
                MutableLiveData mutableData = new MutableLiveData<Object>();
                // The task runs in the view model's scope, so its lifetime follows the view model,
                // not the clicked view.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(competitionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompetitionInfoTask(competitionViewModel, competitionId, mutableData, null));
                EntranceStatusRetryHandler retryHandler = new EntranceStatusRetryHandler(entranceActivity);
                mutableData.observe(entranceActivity, new EntranceObserverWrapper(retryHandler));
                return;
            }
            case 1: {
                CommonDialog dialog = (CommonDialog) this.target;
                Function1 clickListener = dialog.params.cancelAction;
                // A dialog with no cancel action ignores the click, and nothing here dismisses it.
                if (clickListener != null) {
                    clickListener.invoke(dialog);
                    return;
                }
                return;
            }
            default: {
                VideoPlayActivity videoPlayActivity = (VideoPlayActivity) this.target;
                Intrinsics.checkNotNullParameter(videoPlayActivity, "this$0");
                videoPlayActivity.finish();
                return;
            }
        }
    }
}
