/*
 * Step callback for the activity's batch sync loop, called after item index of total finishes. It
 * works out a progress percentage. When the last item is done it shows the results. Otherwise it
 * updates the loading dialog and the list visibility, then asks the activity to sync the next
 * item.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import java.util.List;

import databinding.ActivityOfflineDataSyncBinding;
import app.ui2.LoadingDialog;

public final class ProgressUpdater extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final int total;
    public final OfflineDataSyncActivity activity;
    public final List<Integer> pageNumbers;

    public ProgressUpdater(int index, int total, OfflineDataSyncActivity activity, List<Integer> pageNumbers) {
        super(0);
        this.index = index;
        this.total = total;
        this.activity = activity;
        this.pageNumbers = pageNumbers;
    }

    @Override
    public final Object invoke() {
        int i = this.index + 1;
        float f = (float) i;
        float totalCount = f / ((float) this.total);
        OfflineDataSyncActivity offlineDataSyncActivity = this.activity;
        int progressScale = offlineDataSyncActivity.progressScale;
        // Spreads the span above progressScale by the completed fraction; e.g. progressScale 20,
        // index 1 and total 4 give 20 + (int)(80 * 0.5) = 60.
        int progress = progressScale + ((int) ((100 - progressScale) * totalCount));
        // i is one-based, so equality with total means the final item was just processed.
        if (i == this.total) {
            int defaultInt = OfflineDataSyncActivity.DEFAULT_INT;
            this.activity.showResults();
        } else {
            int progress2 = progress;
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            String string = this.activity.getString(com.welrora.xzwy.R.string.offline_data_draw, new Object[]{progress2});
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(\n             …ess\n                    )");
            LoadingDialog.LoadingDialogs.updateMessage(string);
            // An empty pageItems list shows the empty view (VISIBLE is 0). Otherwise the empty
            // view is hidden (GONE is 8), the recycler view is shown and the adapter is refreshed.
            if (offlineDataSyncActivity.pageItems.isEmpty()) {
                ((ActivityOfflineDataSyncBinding) offlineDataSyncActivity.getBinding()).emptyView.setVisibility(0);
            } else {
                ((ActivityOfflineDataSyncBinding) offlineDataSyncActivity.getBinding()).emptyView.setVisibility(8);
                ((ActivityOfflineDataSyncBinding) offlineDataSyncActivity.getBinding()).recyclerView.setVisibility(0);
                ((OfflineDataAdapter) this.activity.adapter.getValue()).notifyDataSetChanged();
            }
            // Continues with the next index i and the same page numbers.
            this.activity.syncBatch(i, this.pageNumbers);
        }
        return kotlin.Unit.INSTANCE;
    }
}
