/*
 * Shows one competition's schedule as a vertical list with pull-to-refresh and a toolbar holding
 * back and switch icons. ScheduleBindingInflater builds the views, and initViews attaches an
 * adapter that shares the scheduleItems list. loadSchedule asks CompetitionViewModel for the
 * schedule of activityId and observes the returned LiveData with ScheduleResultHandler, which
 * refills scheduleItems and notifies the adapter. The first onResume is skipped and every later
 * resume reloads. The switch icon opens CompetitionActivity through a result launcher that the
 * instance initializer registers.
 */
package com.welrora.xzwy.mvvm.competition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;

import activityresult.CallbackAdapter;
import activityresult.ListenerAdapter;

import app.click.ClickCallback;
import app.click.ClickListeners;
import app.competition.coroutines.CompetitionScheduleFetch;
import app.competition.coroutines.CompetitionViewModel;
import app.paging.BaseBindingActivity;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import com.welrora.xzwy.R;

import databinding.ActivityCompetitionScheduleBinding;
import databinding.IncludeToolbarBinding;

import java.util.ArrayList;

public final class CompetitionScheduleActivity extends BaseBindingActivity<ActivityCompetitionScheduleBinding> implements ClickCallback {
    public static final int DEFAULT_CODE = 0;
    /**
     * The adapter is given this same list object, and ScheduleResultHandler clears and refills it
     * in place before notifying, so items must be changed here rather than replaced by a new list.
     */
    public final ArrayList scheduleItems = new ArrayList();

    /**
     * Created on the first getValue by AdapterFactory; initViews makes that first call when it
     * attaches the RecyclerView.
     */
    public final kotlin.Lazy adapter;

    /**
     * A value of 0 means no competition is selected, and loadSchedule then sends no request.
     */
    public int activityId;
    public String title;
    public int sortOrder;

    /**
     * Resolves CompetitionViewModel on the first getValue from this activity's ViewModelStore, its
     * default factory and its creation extras, so the model outlives configuration changes like
     * any store-held ViewModel.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CompetitionViewModel.class), new ScheduleViewModelStoreGetter(this), new ScheduleViewModelFactoryGetter(this), new ScheduleCreationExtrasGetter(this));

    @SuppressLint("NotifyDataSetChanged")
    public final void loadSchedule() {
        // Without an id there is nothing to fetch, but a pull gesture may already have started the
        // spinner, so it is stopped here so that it does not spin forever.
        if (activityId == 0) {
            ((ActivityCompetitionScheduleBinding) getBinding())
                    .swipeRefreshLayout.setRefreshing(false);
            return;
        }
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.welrora.xzwy.mvvm.competition.CompetitionScheduleActivity$getScheduleList$1", f = "CompetitionScheduleActivity.kt", l = {}, m = "invokeSuspend")
        final class ScheduleRequest extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
            ScheduleRequest(kotlin.coroutines.Continuation<? super ScheduleRequest> completion) {
                super(2, (kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new ScheduleRequest((kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((ScheduleRequest) (Object) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure instead of a value.
                kotlin.ResultKt.throwOnFailure(result);
                CompetitionScheduleActivity activity = CompetitionScheduleActivity.this;
                CompetitionViewModel model = (CompetitionViewModel) activity.viewModel.getValue();
                // The id is read when the body runs rather than when loadSchedule was called,
                // because launchWhenCreated can defer the start.
                int id = activity.activityId;
                // Each load gets its own LiveData, which the fetch posts request states into;
                // earlier loads keep their own observers until the activity is destroyed.
                androidx.lifecycle.MutableLiveData resultLiveData = new androidx.lifecycle.MutableLiveData<>();
                // The fetch runs in viewModelScope, so it is tied to the model's lifetime rather
                // than to this lambda, which returns at once.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CompetitionScheduleFetch(model, id, resultLiveData, null));
                ScheduleResultHandler handler = new ScheduleResultHandler(activity);
                // Observing with the activity as owner delivers states only while it is started
                // and removes the observer on destroy.
                resultLiveData.observe(activity, new ScheduleObserverWrapper(handler));
                return kotlin.Unit.INSTANCE;
            }
        }
        // The body waits until the lifecycle reaches at least CREATED before it starts.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new ScheduleRequest(null));
    }

    /**
     * Lets the first onResume pass without loading; every later resume, such as a return from
     * CompetitionActivity, calls loadSchedule. For example: create, resume (skipped), open the
     * switch screen, come back, resume (reload).
     */
    public boolean firstResume = true;

    @Override
    public final void onResume() {
        super.onResume();
        if (!firstResume) {
            loadSchedule();
        }
        // Cleared after the check, so only the very first resume is skipped.
        firstResume = false;
    }

    @Override
    public final kotlin.jvm.functions.Function1<LayoutInflater, ActivityCompetitionScheduleBinding> getBindingInflater() {
        return ScheduleBindingInflater.INSTANCE;
    }

    @Override
    public final void initViews() {
        IncludeToolbarBinding toolbar = ((ActivityCompetitionScheduleBinding) this.getBinding()).layoutToolbar;
        AppCompatImageView ivBack = toolbar.ivToolbarBack;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(ivBack, "ivToolbarBack");
        // Passing this as the callback routes debounced taps to onClick.
        ClickListeners.setDebouncedClickListener(ivBack, this, false);
        AppCompatImageView ivSetting = toolbar.ivDrameRen;
        ivSetting.setImageResource(R.drawable.icon_activity_change);
        ClickListeners.setDebouncedClickListener(ivSetting, this, false);
        ActivityCompetitionScheduleBinding binding = (ActivityCompetitionScheduleBinding) this.getBinding();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.setOrientation(1);
        binding.rvCompetitionActivity.setLayoutManager(layoutManager);
        binding.rvCompetitionActivity.setAdapter((CompetitionScheduleAdapter) adapter.getValue());
    }

    @Override
    public final void initListeners() {
        ActivityCompetitionScheduleBinding binding = (ActivityCompetitionScheduleBinding) this.getBinding();
        binding.swipeRefreshLayout.setColorSchemeResources(new int[]{R.color.colorPrimary});
        // A pull gesture is handed to ListenerAdapter with this activity.
        binding.swipeRefreshLayout.setOnRefreshListener(new ListenerAdapter(4, this));
    }

    @Override
    public final void initData() {
        // Starts the screen's first data coroutine once the lifecycle is at least CREATED.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new ActivityListCoroutine(this, null));
    }

    @Override
    public void onClick(View v) {
        // A null view gives a null id, so neither branch runs.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.ivToolbarBack) {
            CompetitionScheduleActivity.this.finish();
        } else if (id != null && id == R.id.ivDrameRen) {
            Intent intent = new Intent(CompetitionScheduleActivity.this, CompetitionActivity.class);
            // Whatever the launched screen returns is handled by the CallbackAdapter registered
            // with this launcher.
            launcher.launch(intent);
        }
    }

    public final androidx.activity.result.ActivityResultLauncher<Intent> launcher;

    {
        // Registering in the instance initializer happens before the activity starts, which
        // registerForActivityResult requires.
        androidx.activity.result.ActivityResultLauncher registered = registerForActivityResult(new StartActivityForResult(), new CallbackAdapter(3, this));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(registered, "registerForActivityResul\u2026}\n            }\n        }");
        launcher = registered;

        // Builds the list adapter lazily on first access
        final class AdapterFactory extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            AdapterFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return new CompetitionScheduleAdapter(CompetitionScheduleActivity.this, scheduleItems);
            }
        }
        // kotlin.LazyKt.lazy defaults to synchronized initialization, so the adapter is built once
        // even if two threads read it first.
        adapter = kotlin.LazyKt.lazy(new AdapterFactory());
    }

}
