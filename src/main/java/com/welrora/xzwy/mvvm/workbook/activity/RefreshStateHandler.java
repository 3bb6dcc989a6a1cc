package com.welrora.xzwy.mvvm.workbook.activity;

import androidx.paging.LoadState;
import com.welrora.xzwy.databinding.ActivityWorkbookPageRecordListBinding;

/**
 * Maps the state held in loadStates onto the swipe-refresh spinner.
 */
public final class RefreshStateHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final WorkbookPageRecordListActivity activity;

    public RefreshStateHandler(WorkbookPageRecordListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object p) {
        androidx.paging.CombinedLoadStates loadStates = (androidx.paging.CombinedLoadStates) p;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(loadStates, "it");
        LoadState state = loadStates.getRefresh();
        // A Loading state turns the spinner on and sets pendingRefresh, so the next NotLoading state knows to
        // turn it off.
        if (state instanceof LoadState.Loading) {
            this.activity.pendingRefresh = true;
            ((ActivityWorkbookPageRecordListBinding) this.activity.getBinding()).swipeRefresh.setRefreshing(true);
        } else if (state instanceof LoadState.NotLoading) {
            // A NotLoading state without pendingRefresh leaves the spinner alone. Error always turns it
            // off, and any other state changes nothing.
            if (this.activity.pendingRefresh) {
                this.activity.pendingRefresh = false;
                ((ActivityWorkbookPageRecordListBinding) this.activity.getBinding()).swipeRefresh.setRefreshing(false);
            }
        } else if (!(state instanceof LoadState.Error)) {
            return kotlin.Unit.INSTANCE;
        } else {
            ((ActivityWorkbookPageRecordListBinding) this.activity.getBinding()).swipeRefresh.setRefreshing(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
