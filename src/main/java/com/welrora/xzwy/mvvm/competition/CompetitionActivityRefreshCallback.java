/*
 * Handles each RequestState that a competition activity list request emits. It drives the loading
 * dialog and refreshes the screen's list. Every emission first stops the pull-to-refresh spinner.
 * Loading shows the dialog and failure hides it. Success hides it and, when there is data,
 * replaces the items and toggles the empty view.
 */
package com.welrora.xzwy.mvvm.competition;

import com.welrora.xzwy.mvvm.model.CompetitionActivityBean;

import java.util.ArrayList;

import databinding.CompetitionActivityBinding;

import app.ui2.LoadingDialog;

import net.ellazo.RequestState;

public final class CompetitionActivityRefreshCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The screen whose binding, items list and adapter this callback updates.
     */
    public final CompetitionActivity activity;

    @Override
    public final Object invoke(Object o) {
        RequestState state = (RequestState) o;
        CompetitionActivity activity = this.activity;
        ((CompetitionActivityBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
        // The states are tested in order. A state that is none of loading, success or failed only
        // stops the spinner.
        if (state.isLoading()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.showLoading(activity);
        } else if (state.isSuccess()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
            CompetitionActivityBean activityBean = (CompetitionActivityBean) state.data;
            // A success with null data hides the dialog and leaves the list and empty view as they
            // were.
            if (activityBean != null) {
                // An empty result shows the empty view (0 is VISIBLE) and clears the previous items
                // from the adapter. 8 is GONE.
                if (activityBean.getActivityList().isEmpty()) {
                    ((CompetitionActivityBinding) activity.getBinding()).layoutEmpty.rootView.setVisibility(0);
                    // items is the list the adapter shows, so it is changed in place and the
                    // adapter is then told to redraw everything.
                    activity.items.clear();
                    ((CompetitionActivityAdapter) activity.adapter.getValue()).notifyDataSetChanged();
                } else {
                    ((CompetitionActivityBinding) activity.getBinding()).layoutEmpty.rootView.setVisibility(8);
                    ArrayList items = activity.items;
                    // Clearing before addAll replaces the contents. Repeated refreshes therefore
                    // never duplicate entries; one item fetched twice still appears once.
                    items.clear();
                    items.addAll(activityBean.getActivityList());
                    ((CompetitionActivityAdapter) activity.adapter.getValue()).notifyDataSetChanged();
                }
            }
        } else if (state.isFailed()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
        }

        return kotlin.Unit.INSTANCE;
    }

    public CompetitionActivityRefreshCallback(CompetitionActivity activity) {
        super(1);
        this.activity = activity;
    }
}
