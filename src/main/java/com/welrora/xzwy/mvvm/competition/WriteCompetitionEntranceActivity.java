/*
 * Entry screen where a competition activity number is entered and confirmed.
 * EntranceBindingInflater builds its views, and CompetitionViewModel is resolved lazily from this
 * activity's store. initListeners attaches the back, confirm and quick-confirm handlers, while
 * initViews and initData do nothing.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelLazy;

import app.competition.coroutines.CompetitionViewModel;
import app.competition.coroutines.DispatchClickListener;
import app.competition.coroutines.NavigationClickListener;
import app.paging.BaseBindingActivity;

import com.google.android.material.textfield.w_2;

import databinding.ActivityCompetitionEntranceBinding;

public final class WriteCompetitionEntranceActivity extends BaseBindingActivity<ActivityCompetitionEntranceBinding> {
    public static final int DEFAULT_CODE = 0;

    /**
     * Built from the three entrance getter lambdas and created on the first getValue.
     */
    public final ViewModelLazy viewModel = new ViewModelLazy(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(CompetitionViewModel.class), new EntranceViewModelStoreGetter(this), new EntranceViewModelFactoryGetter(this), new EntranceCreationExtrasGetter(this));

    @Override
    public final kotlin.jvm.functions.Function1<LayoutInflater, ActivityCompetitionEntranceBinding> getBindingInflater() {
        return EntranceBindingInflater.INSTANCE;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {
        ((ActivityCompetitionEntranceBinding) this.getBinding()).toolbar.ivBack.setOnClickListener(new NavigationClickListener(this, 0));
        ActivityCompetitionEntranceBinding binding = (ActivityCompetitionEntranceBinding) this.getBinding();
        // Each button gets its own listener instance, and each one is constructed with this
        // activity.
        w_2 confirmListener = new w_2(1, this);
        binding.btnConfirm.setOnClickListener(confirmListener);
        binding = (ActivityCompetitionEntranceBinding) this.getBinding();
        DispatchClickListener quickConfirmListener = new DispatchClickListener(0, this);
        binding.btnQuickConfirm.setOnClickListener(quickConfirmListener);
    }

    /**
     * Nothing is loaded when the screen opens; work starts only from the listeners set in
     * initListeners.
     */
    @Override
    public final void initData() {
    }
}
