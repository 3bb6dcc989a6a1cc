package com.welrora.xzwy.mvvm.talsatra.activity;

import app.homework.adapter.TalsaTraAdapter;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadStates;

import databinding.ActivityAfterClassHomeworkBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
/**
 * Drives the homework list screen's refresh spinner, empty view and list visibility from paging
 * load states.
 */
public final class LoadStateHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<CombinedLoadStates, Unit> {
    public final TalsaTraAdapter adapter;
    public final TalsaTraListActivity activity;

    public LoadStateHandler(TalsaTraAdapter talsaTraAdapter, TalsaTraListActivity talsaTraListActivity) {
        super(1);
        this.adapter = talsaTraAdapter;
        this.activity = talsaTraListActivity;
    }

    @Override
    public final Unit invoke(CombinedLoadStates loadState) {
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        LoadState refreshState = loadState.getRefresh();
        // The spinner follows the combined refresh state alone. It shows only while that state is
        // an LoadState.Loading.
        boolean z = refreshState instanceof LoadState.Loading;
        TalsaTraListActivity talsaTraListActivity = this.activity;
        ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).swipeRefreshLayout.setRefreshing(z);
        LoadStates sourceStates = loadState.getSource();
        LoadState sourceAppend = sourceStates.getAppend();
        // The empty view shows only when the source append state is a NotLoading with the end of
        // pagination reached and the adapter holds no items. Any other case shows the list. Visibility 0 is
        // VISIBLE and 8 is GONE.
        if ((sourceAppend instanceof LoadState.NotLoading) && sourceAppend.getEndOfPaginationReached() && this.adapter.getItemCount() == 0) {
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).layoutListEmpty.root.setVisibility(0);
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).rvWorkbookPageRecord.setVisibility(8);
        } else {
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).layoutListEmpty.root.setVisibility(8);
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).rvWorkbookPageRecord.setVisibility(0);
        }
        LoadState sourceAppendState = sourceStates.getAppend();
        // The first error found wins. Source states are checked first (append, prepend, refresh of
        // the source), then the combined append, prepend, refresh.
        LoadState.Error error = sourceAppendState instanceof LoadState.Error ? (LoadState.Error) sourceAppendState : null;
        if (error == null) {
            LoadState sourcePrependState = sourceStates.getPrepend();
            error = sourcePrependState instanceof LoadState.Error ? (LoadState.Error) sourcePrependState : null;
            if (error == null) {
                LoadState sourceRefreshState = sourceStates.getRefresh();
                error = sourceRefreshState instanceof LoadState.Error ? (LoadState.Error) sourceRefreshState : null;
                if (error == null) {
                    LoadState appendState = loadState.getAppend();
                    error = appendState instanceof LoadState.Error ? (LoadState.Error) appendState : null;
                    if (error == null) {
                        LoadState prependState = loadState.getPrepend();
                        error = prependState instanceof LoadState.Error ? (LoadState.Error) prependState : null;
                        if (error == null) {
                            error = refreshState instanceof LoadState.Error ? (LoadState.Error) refreshState : null;
                        }
                    }
                }
            }
        }
        if (error != null) {
            error.getError().toString();
        }
        return Unit.INSTANCE;
    }
}
