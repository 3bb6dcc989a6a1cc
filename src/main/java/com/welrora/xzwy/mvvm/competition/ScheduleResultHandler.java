/*
 * Applies each RequestState of a schedule load to CompetitionScheduleActivity. It stops the
 * refresh spinner, shows or dismisses the loading dialog, and on success replaces the shared
 * scheduleItems list and toggles the empty-state layout before notifying the adapter.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.View;

import app.ui2.LoadingDialog;

import com.welrora.xzwy.mvvm.model.CompetitionScheduleBean;

import databinding.ActivityCompetitionScheduleBinding;

import java.util.ArrayList;

import net.ellazo.RequestState;

public final class ScheduleResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CompetitionScheduleActivity activity;

    public ScheduleResultHandler(CompetitionScheduleActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        // Every state, loading included, first stops the pull spinner, so during loading only the
        // dialog shows progress.
        RequestState response = (RequestState) o;
        ((ActivityCompetitionScheduleBinding) activity.getBinding()).swipeRefreshLayout.setRefreshing(false);
        if (response.isLoading()) {
            LoadingDialog.LoadingDialogs.showLoading(activity);
        } else if (response.isSuccess()) {
            LoadingDialog.LoadingDialogs.dismiss();
            CompetitionScheduleBean bean = (CompetitionScheduleBean) response.data;
            // A success with null data changes no rows, though the spinner and dialog are already
            // cleared.
            if (bean != null) {
                // An empty result shows the empty layout and clears the old items, so stale rows
                // from an earlier load disappear.
                if (bean.getList().isEmpty()) {
                    ((ActivityCompetitionScheduleBinding) activity.getBinding()).layoutListEmpty.root.setVisibility(View.VISIBLE);
                    activity.scheduleItems.clear();
                    ((CompetitionScheduleAdapter) activity.adapter.getValue()).notifyDataSetChanged();
                } else {
                    ((ActivityCompetitionScheduleBinding) activity.getBinding()).layoutListEmpty.root.setVisibility(View.GONE);
                    ArrayList items = activity.scheduleItems;
                    // Cleared and refilled in place because the adapter holds this same list; for
                    // example, 5 old rows and 3 new items leave 3 rows after the notify.
                    items.clear();
                    items.addAll(bean.getList());
                    ((CompetitionScheduleAdapter) activity.adapter.getValue()).notifyDataSetChanged();
                }
            }
        } else if (response.isFailed()) {
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
