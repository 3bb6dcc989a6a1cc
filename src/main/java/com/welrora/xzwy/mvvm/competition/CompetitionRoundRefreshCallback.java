/*
 * Handles each RequestState that a round list request emits. It updates the spinner, the loading
 * dialog, the empty view and the round screen's items. The spinner stops on every emission.
 * Loading shows the dialog, and success or failure hides it. A successful result with data
 * replaces the rounds shown.
 */
package com.welrora.xzwy.mvvm.competition;

import com.welrora.xzwy.mvvm.model.CompetitionRoundBean;

import java.util.ArrayList;

import databinding.CompetitionRoundActivityBinding;

import app.ui2.LoadingDialog;

import net.ellazo.RequestState;

public final class CompetitionRoundRefreshCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * The round screen whose binding, items list and adapter this callback updates.
     */
    public final CompetitionRoundActivity activity;

    @Override
    public final Object invoke(Object o) {
        RequestState state = (RequestState) o;
        CompetitionRoundActivity activity = this.activity;
        ((CompetitionRoundActivityBinding) activity.getBinding()).refreshLayout.setRefreshing(false);
        if (state.isLoading()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.showLoading(activity);
        } else if (state.isSuccess()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
            CompetitionRoundBean competitionRoundBean = (CompetitionRoundBean) state.data;
            // When a success carries null data, the dialog is hidden but the rounds and the empty
            // view stay as they were.
            if (competitionRoundBean != null) {
                // An empty result shows the empty view (0 is VISIBLE) and clears the old rounds from the
                // adapter. 8 is GONE.
                if (competitionRoundBean.getList().isEmpty()) {
                    ((CompetitionRoundActivityBinding) activity.getBinding()).layoutEmpty.rootView.setVisibility(0);
                    // items is the adapter's own backing list, so it is emptied in place before
                    // the full redraw is requested.
                    activity.items.clear();
                    ((CompetitionRoundAdapter) activity.adapter.getValue()).notifyDataSetChanged();
                } else {
                    ((CompetitionRoundActivityBinding) activity.getBinding()).layoutEmpty.rootView.setVisibility(8);
                    ArrayList items = activity.items;
                    // Clear then addAll swaps the contents. For example, a new result of three
                    // rounds leaves exactly three, however many were shown before.
                    items.clear();
                    items.addAll(competitionRoundBean.getList());
                    ((CompetitionRoundAdapter) activity.adapter.getValue()).notifyDataSetChanged();
                }
            }
        } else if (state.isFailed()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
        }

        return kotlin.Unit.INSTANCE;
    }

    public CompetitionRoundRefreshCallback(CompetitionRoundActivity activity) {
        super(1);
        this.activity = activity;
    }
}
