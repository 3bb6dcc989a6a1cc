/*
 * Fetches the competition activity list and applies the result to a CompetitionScheduleActivity.
 * ActivityListCoroutine is a coroutine body: when run, it launches CompetitionActivityListTask in
 * the view model's scope with a new MutableLiveData, then observes that LiveData with the activity
 * as lifecycle owner. ActivityListResultHandler handles each posted RequestState. It drives the
 * loading dialog, the empty layout and the title bar, and for a non-empty list it calls
 * loadSchedule.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.MutableLiveData;

import com.welrora.xzwy.mvvm.model.CompetitionActivityBean;
import com.welrora.xzwy.mvvm.model.CompetitionNewActivityInfo;

import app.competition.coroutines.CompetitionActivityListTask;
import app.competition.coroutines.CompetitionViewModel;
import databinding.ActivityCompetitionScheduleBinding;
import net.ellazo.RequestState;
import app.ui2.LoadingDialog;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welrora.xzwy.mvvm.competition.CompetitionScheduleActivity$getActivityList$1", f = "CompetitionScheduleActivity.kt", l = {}, m = "invokeSuspend")
public final class ActivityListCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CompetitionScheduleActivity activity;


    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, so the body runs only on a normal
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        CompetitionScheduleActivity scheduleActivity = this.activity;
        // Each run gets its own LiveData, which is handed to the task and then observed, so runs
        // never share results.
        MutableLiveData liveData = new MutableLiveData();
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope((CompetitionViewModel) this.activity.viewModel.getValue()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompetitionActivityListTask((CompetitionViewModel) this.activity.viewModel.getValue(), liveData, null));
        ActivityListResultHandler resultHandler = new ActivityListResultHandler(scheduleActivity);
        // Observing after launch still receives the latest state, because LiveData delivers its
        // current value to a newly active observer, though values replaced before this point are
        // not seen. With the activity as owner, the observer is removed when the activity is
        // destroyed.
        liveData.observe(scheduleActivity, new ScheduleObserverWrapper(resultHandler));
        return kotlin.Unit.INSTANCE;
    }

    // States that are neither loading, success nor failed change nothing.
    public static final class ActivityListResultHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<RequestState<CompetitionActivityBean>, kotlin.Unit> {
        public final CompetitionScheduleActivity activity;

        public ActivityListResultHandler(CompetitionScheduleActivity competitionScheduleActivity) {
            super(1);
            this.activity = competitionScheduleActivity;
        }

        @Override
        public kotlin.Unit invoke(RequestState<CompetitionActivityBean> requestState) {
            RequestState<CompetitionActivityBean> state =  requestState;
            if (state.isLoading()) {
                LoadingDialog dialog = LoadingDialog.dialog;
                LoadingDialog.LoadingDialogs.showLoading(this.activity);
            } else if (state.isSuccess()) {
                LoadingDialog dialog2 = LoadingDialog.dialog;
                LoadingDialog.LoadingDialogs.dismiss();
                CompetitionActivityBean data = (CompetitionActivityBean) state.data;
                if (data != null) {
                    CompetitionScheduleActivity activity = this.activity;
                    activity.sortOrder = data.getSelfTeamId();
                    // An empty list only shows the empty layout and leaves activityId, title and
                    // the schedule as they were.
                    if (data.getActivityList().isEmpty()) {
                        ((ActivityCompetitionScheduleBinding) activity.getBinding()).emptyLayout.rootLayout.setVisibility(View.VISIBLE);
                    } else {
                        ((ActivityCompetitionScheduleBinding) activity.getBinding()).emptyLayout.rootLayout.setVisibility(View.GONE);
                        // Only the first activity in the list is used, and its id and name become
                        // the current selection.
                        activity.activityId = ((CompetitionNewActivityInfo) data.getActivityList().get(0)).getId();
                        activity.title = ((CompetitionNewActivityInfo) data.getActivityList().get(0)).getName();
                        TextView textView = ((ActivityCompetitionScheduleBinding) activity.getBinding()).titleBar.titleText;
                        String str = activity.title;
                        // A null name stops here with an UninitializedPropertyAccessException
                        // naming mActivityName, so the title is not set and the schedule is not
                        // loaded.
                        if (str == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mActivityName");
                            throw null;
                        }
                        textView.setText(str);
                        // Runs after activityId and title are set, so the schedule follows the
                        // first activity.
                        activity.loadSchedule();
                    }
                }
            } else if (state.isFailed()) {
                // Failure only closes the loading dialog; no empty layout or message is shown.
                LoadingDialog dialog3 = LoadingDialog.dialog;
                LoadingDialog.LoadingDialogs.dismiss();
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    public ActivityListCoroutine(CompetitionScheduleActivity competitionScheduleActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = competitionScheduleActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ActivityListCoroutine(this.activity, continuation);
    }

    // Each call builds a fresh instance bound to the given continuation and starts it with Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ActivityListCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }
}
