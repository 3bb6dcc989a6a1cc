/*
 * Reacts to each paging load-state update for the pen list by keeping the pull-to-refresh spinner
 * in step with the combined refresh state and switching between the empty placeholder and the
 * list. The activity passes in its adapter, so the empty check can read the current item count,
 * and the stored activity reference gives access to its binding on every call. After the views are
 * updated, it scans the source states and then the combined states in a fixed order for the first
 * error.
 */
package com.welrora.xzwy.mvvm.drameren.activity;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.LoadStates;

import drameren.PenListAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import databinding.SmartPenListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
/**
 * Arity 1 passed to Lambda matches the single CombinedLoadStates argument that invoke casts.
 */
public final class DrameRenLoadStateObserver extends Lambda implements Function1 {
    /**
     * Adapter whose item count decides whether the empty layout is shown.
     */
    public final PenListAdapter $adapter;
    /**
     * Owning activity; its binding supplies the refresh layout, the empty layout and the list
     * view.
     */
    public final DrameRenListActivity this$0;

    public DrameRenLoadStateObserver(PenListAdapter penListAdapter, DrameRenListActivity drameRenListActivity) {
        super(1);
        this.$adapter = penListAdapter;
        this.this$0 = drameRenListActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any other argument type fails this cast with ClassCastException, and a null argument
        // fails the following check with an exception naming loadState.
        CombinedLoadStates loadState = (CombinedLoadStates) obj;
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        LoadState refresh = loadState.getRefresh();
        // The spinner shows only while the combined refresh is Loading; NotLoading and Error both
        // hide it.
        boolean z = refresh instanceof LoadState.Loading;
        DrameRenListActivity drameRenListActivity = this.this$0;
        ((SmartPenListBinding) drameRenListActivity.getBinding()).refreshLayout.setRefreshing(z);
        LoadState append = loadState.getSource().getAppend();
        // The empty layout appears only when the source has no more pages to append and the
        // adapter holds zero items. For example, a first load that returns no rows gives
        // NotLoading with endOfPaginationReached true and a count of 0, so the placeholder shows
        // and the list is hidden (0 is View.VISIBLE, 8 is View.GONE). A non-empty last page, or an
        // append still Loading, takes the else branch.
        if (append instanceof LoadState.NotLoading && append.getEndOfPaginationReached() && this.$adapter.getItemCount() == 0) {
            ((SmartPenListBinding) drameRenListActivity.getBinding()).layoutEmpty.root.setVisibility(0);
            ((SmartPenListBinding) drameRenListActivity.getBinding()).listView.setVisibility(8);
        } else {
            ((SmartPenListBinding) drameRenListActivity.getBinding()).layoutEmpty.root.setVisibility(8);
            ((SmartPenListBinding) drameRenListActivity.getBinding()).listView.setVisibility(0);
        }
        // Looks for the first Error in this order: source append, source prepend, source refresh,
        // then combined append, prepend and refresh. Each later state is checked only while no
        // earlier one has matched.
        LoadStates loadStates = loadState.getSource();
        LoadState append2 = loadStates.getAppend();
        LoadState.Error error = null;
        if (append2 instanceof LoadState.Error) {
            error = (LoadState.Error) append2;
        }
        if (error == null) {
            LoadState prepend = loadStates.getPrepend();
            if (prepend instanceof LoadState.Error) {
                error = (LoadState.Error) prepend;
            }
            if (error == null) {
                LoadState sourceRefresh = loadStates.getRefresh();
                if (sourceRefresh instanceof LoadState.Error) {
                    error = (LoadState.Error) sourceRefresh;
                }
                if (error == null) {
                    LoadState append3 = loadState.getAppend();
                    if (append3 instanceof LoadState.Error) {
                        error = (LoadState.Error) append3;
                    }
                    if (error == null) {
                        LoadState prepend2 = loadState.getPrepend();
                        if (prepend2 instanceof LoadState.Error) {
                            error = (LoadState.Error) prepend2;
                        }
                        if (error == null && (refresh instanceof LoadState.Error)) {
                            error = (LoadState.Error) refresh;
                        }
                    }
                }
            }
        }
        if (error != null) {
            error.getError().toString();
        }
        // Returns Unit to satisfy Function1; the caller gets no value.
        return Unit.INSTANCE;
    }
}
