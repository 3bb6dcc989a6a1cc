package com.welrora.xzwy.mvvm.talsatra.activity;

import app.homework.adapter.WorkBookPageRecordAdapter;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadStates;

import databinding.ActivitySelectHomeworkBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
/**
 * Same load-state handling as LoadStateHandler for the selection screen. When the list is empty it
 * also hides the toolbar's submit button.
 */
public final class AdapterLoadStateHandler extends Lambda<Unit> implements kotlin.jvm.functions.Function1<CombinedLoadStates, Unit> {
    public final WorkBookPageRecordAdapter adapter;
    public final SelectTalsaTraActivity activity;

    public AdapterLoadStateHandler(WorkBookPageRecordAdapter workBookPageRecordAdapter, SelectTalsaTraActivity selectTalsaTraActivity) {
        super(1);
        this.adapter = workBookPageRecordAdapter;
        this.activity = selectTalsaTraActivity;
    }

    @Override
    public final Unit invoke(CombinedLoadStates loadState) {
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        LoadState refreshState = loadState.getRefresh();
        // The spinner follows the combined refresh state only. It is on while that state is an
        // LoadState.Loading.
        boolean refreshing = refreshState instanceof LoadState.Loading;
        SelectTalsaTraActivity selectTalsaTraActivity = this.activity;
        ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).swipeRefreshLayout.setRefreshing(refreshing);
        LoadStates sourceStates = loadState.getSource();
        LoadState sourceAppend = sourceStates.getAppend();
        // An empty result means the source append state is a NotLoading with the end of pagination reached and no
        // adapter items. In that case the empty view shows, and the list and submit button are
        // GONE (8). Otherwise the empty view is GONE and the other two are VISIBLE (0).
        if ((sourceAppend instanceof LoadState.NotLoading) && sourceAppend.getEndOfPaginationReached() && this.adapter.getItemCount() == 0) {
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutListEmpty.root.setVisibility(0);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).rvWorkbookPageRecord.setVisibility(8);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutToolbar.tvToolbarRight.setVisibility(8);
        } else {
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutListEmpty.root.setVisibility(8);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).rvWorkbookPageRecord.setVisibility(0);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutToolbar.tvToolbarRight.setVisibility(0);
        }
        LoadState sourceAppendState = sourceStates.getAppend();
        // The first error wins. The source's append, prepend and refresh are checked before the
        // combined ones.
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
