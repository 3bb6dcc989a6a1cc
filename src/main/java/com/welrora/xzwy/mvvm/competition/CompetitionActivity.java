/*
 * Screen showing a vertical RecyclerView list under a toolbar, with pull-to-refresh. Its view
 * model and adapter are both built lazily: the view model by ViewModelLazy from the store, factory
 * and extras providers, the adapter on its first read, over the items list. initViews attaches the
 * adapter, initListeners wires the refresh gesture, initData launches the refresh coroutine, and
 * the toolbar back button finishes the activity.
 */
package com.welrora.xzwy.mvvm.competition;

import kotlin.LazyKt;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.paging.BaseBindingActivity;

import callbacks.IndexedCallback;

import app.click.ClickCallback;
import app.click.ClickListeners;

import com.welrora.xzwy.R;

import databinding.ActivityCompetitionActivityBinding;
import databinding.LayoutToolbarBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;
import app.competition.coroutines.CompetitionViewModel;

public final class CompetitionActivity extends BaseBindingActivity<ActivityCompetitionActivityBinding> implements ClickCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * This same list object is given to the adapter when the adapter is first built.
     */
    public final ArrayList items = new ArrayList<>();
    public final ViewModelLazy viewModel;
    public final kotlin.Lazy adapter;

    public CompetitionActivity() {
        CompetitionActivity$ViewModelFactoryProvider factoryProvider = new CompetitionActivity$ViewModelFactoryProvider(this);
        // ViewModelLazy calls these providers only on the first read of its value, so constructing
        // it here touches no store yet.
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(CompetitionViewModel.class), new CompetitionActivity$ViewModelStoreProvider(this), factoryProvider, new CompetitionActivity$CreationExtrasProvider(this));
        final class AdapterProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
            @Override
            public final Object invoke() {
                CompetitionActivity activity = CompetitionActivity.this;
                ArrayList list = activity.items;
                return new CompetitionActivityAdapter(activity, list);
            }

            public AdapterProvider() {
                super(0);
            }
        }
        // LazyKt.lazy defaults to synchronized initialization, so the adapter is built once, on
        // its first getValue.
        adapter = kotlin.LazyKt.lazy(new AdapterProvider());
    }

    @Override
    public final void initData() {
        // launchWhenCreated starts the coroutine once the lifecycle is at least CREATED and
        // suspends it while below that state.
        androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this).launchWhenCreated(new CompetitionActivityRefreshCoroutine(this, null));
    }

    @Override
    public final void initViews() {
        LayoutToolbarBinding layoutToolbarBinding = getBinding().layoutToolbar;
        ClickListeners.setDebouncedClickListener(layoutToolbarBinding.ivToolbarBack, this, false);
        layoutToolbarBinding.tvToolbarTitle.setText(getString(R.string.competition_activity_change));

        ActivityCompetitionActivityBinding binding = getBinding();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvCompetitionActivity.setLayoutManager(linearLayoutManager);
        // Reading adapter.getValue here triggers the adapter's creation.
        binding.rvCompetitionActivity.setAdapter((CompetitionActivityAdapter) adapter.getValue());
    }

    @Override
    public final void initListeners() {
        getBinding().swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Refresh gestures go to an IndexedCallback built with index 4 and this activity.
        getBinding().swipeRefreshLayout.setOnRefreshListener(new IndexedCallback(4, this));
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar back button is handled; a null view or any other id does nothing.
        if (v != null && v.getId() == R.id.ivToolbarBack) {
            finish();
        }
    }

    @Override
    public final kotlin.jvm.functions.Function1<LayoutInflater, ActivityCompetitionActivityBinding> getBindingInflater() {
        return CompetitionActivity$Inflater.INSTANCE;
    }

}
