/*
 * Screen for one selected schedule, showing a vertical RecyclerView list under a toolbar, with
 * pull-to-refresh. initData copies the schedule id, schedule name, activity name and self team id
 * out of the launching Intent and sets the schedule name as the title; initViews attaches the
 * lazily built adapter over items; initListeners wires the refresh gesture. The refresh coroutine
 * is launched from onResume rather than initData, so it starts again on every resume.
 */
package com.welrora.xzwy.mvvm.competition;

import kotlin.LazyKt;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.BaseBindingActivity;

import app.click.ClickCallback;
import app.click.ClickListeners;

import com.welrora.xzwy.R;

import databinding.ActivityCompetitionRoundBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;
import listeners.IndexedListener;

import app.competition.coroutines.CompetitionViewModel;

/** @noinspection unchecked*/
public final class CompetitionRoundActivity extends BaseBindingActivity<ActivityCompetitionRoundBinding> implements ClickCallback {
    /**
     * Value used for int extras the Intent lacks, so mScheduleId and mSelfTeamId become 0 when
     * they are not supplied.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Filled by initData; until then the ints are 0 and the strings null.
     */
    public int mScheduleId;
    public String mActivityName;
    public String mScheduleName;
    public int mSelfTeamId;

    /**
     * This same list object is given to CompetitionRoundAdapter when it is first built.
     */
    public final ArrayList items = new ArrayList<>();
    public final ViewModelLazy viewModel;
    public final kotlin.Lazy adapter;

    public CompetitionRoundActivity() {
        CompetitionRoundActivity$ViewModelFactoryProvider factoryProvider = new CompetitionRoundActivity$ViewModelFactoryProvider(this);
        // No view model exists yet; ViewModelLazy calls these providers only on the first read of
        // its value.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CompetitionViewModel.class), new CompetitionRoundActivity$ViewModelStoreProvider(this), factoryProvider,
                new CompetitionRoundActivity$CreationExtrasProvider(this));
        final class AdapterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                CompetitionRoundActivity activity = CompetitionRoundActivity.this;
                ArrayList list = activity.items;
                return new CompetitionRoundAdapter(activity, list);
            }

            public AdapterProvider() {
                super(0);
            }
        }
        // Synchronized lazy by default, so the adapter is created once, on its first getValue.
        adapter = kotlin.LazyKt.lazy(new AdapterProvider());
    }

    @Override
    public final void initData() {
        mScheduleId = getIntent().getIntExtra("selected_schedule_id", DEFAULT_VALUE);
        String scheduleName = getIntent().getStringExtra("selected_schedule_name");
        // checkNotNull throws NullPointerException if the Intent lacks this extra, so launchers
        // must supply both the schedule name and the activity name.
        kotlin.jvm.internal.Intrinsics.checkNotNull(scheduleName);
        mScheduleName = scheduleName;
        String activityName = getIntent().getStringExtra("selected_activity_name");
        kotlin.jvm.internal.Intrinsics.checkNotNull(activityName);
        mActivityName = activityName;
        mSelfTeamId = getIntent().getIntExtra("selected_self_team_id", DEFAULT_VALUE);

        ActivityCompetitionRoundBinding binding = getBinding();
        binding.layoutToolbar.tvToolbarTitle.setText(mScheduleName);
    }

    @Override
    public final void initViews() {
        ClickListeners.setDebouncedClickListener(getBinding().layoutToolbar.ivToolbarBack, this, false);

        ActivityCompetitionRoundBinding binding = getBinding();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCompetitionActivity.setLayoutManager(linearLayoutManager);
        // This getValue call is what first creates the adapter.
        binding.rvCompetitionActivity.setAdapter((CompetitionRoundAdapter) adapter.getValue());
    }

    @Override
    public final void initListeners() {
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh gestures go to an IndexedListener built with index 8 and this activity.
        getBinding().swipeRefreshLayout.setOnRefreshListener(new IndexedListener(8, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the screen launches another refresh coroutine;
        // the lifecycle is at least CREATED here, so launchWhenCreated does not hold it back.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new CompetitionRoundRefreshCoroutine(this, null));
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is handled; a null view or any other id does nothing.
        if (v != null && v.getId() == R.id.ivToolbarBack) {
            finish();
        }
    }

    @Override
    public final kotlin.jvm.functions.Function1<LayoutInflater, ActivityCompetitionRoundBinding> getBindingInflater() {
        return CompetitionRoundActivity$Inflater.INSTANCE;
    }

}
