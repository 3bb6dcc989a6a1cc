package com.welrora.xzwy.mvvm.talsatra.activity;

import app.homework.adapter.TalsaTraAdapter;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import c1.t0;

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
        LoadState refreshState = loadState.a;
        // The spinner follows the combined refresh state alone. It shows only while that state is
        // an LoadState.LoadState.
        boolean z = refreshState instanceof LoadState.LoadState;
        TalsaTraListActivity talsaTraListActivity = this.activity;
        ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).swipeRefreshLayout.setRefreshing(z);
        t0 sourceStates = loadState.d;
        LoadState sourceAppend = sourceStates.c;
        // The empty view shows only when the source append state is an LoadState.LoadState with its flag a
        // set and the adapter holds no items. Any other case shows the list. Visibility 0 is
        // VISIBLE and 8 is GONE.
        if ((sourceAppend instanceof LoadState.LoadState) && sourceAppend.a && this.adapter.getItemCount() == 0) {
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).layoutListEmpty.root.setVisibility(0);
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).rvWorkbookPageRecord.setVisibility(8);
        } else {
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).layoutListEmpty.root.setVisibility(8);
            ((ActivityAfterClassHomeworkBinding) talsaTraListActivity.getBinding()).rvWorkbookPageRecord.setVisibility(0);
        }
        LoadState sourceAppendState = sourceStates.c;
        // The first error found wins. Source states are checked first (fields c, b, a of
        // loadState.d), then the combined states c, b, a of loadState.
        LoadState.LoadState error = sourceAppendState instanceof LoadState.LoadState ? (LoadState.LoadState) sourceAppendState : null;
        if (error == null) {
            LoadState sourcePrependState = sourceStates.b;
            error = sourcePrependState instanceof LoadState.LoadState ? (LoadState.LoadState) sourcePrependState : null;
            if (error == null) {
                LoadState sourceRefreshState = sourceStates.a;
                error = sourceRefreshState instanceof LoadState.LoadState ? (LoadState.LoadState) sourceRefreshState : null;
                if (error == null) {
                    LoadState appendState = loadState.c;
                    error = appendState instanceof LoadState.LoadState ? (LoadState.LoadState) appendState : null;
                    if (error == null) {
                        LoadState prependState = loadState.b;
                        error = prependState instanceof LoadState.LoadState ? (LoadState.LoadState) prependState : null;
                        if (error == null) {
                            error = refreshState instanceof LoadState.LoadState ? (LoadState.LoadState) refreshState : null;
                        }
                    }
                }
            }
        }
        if (error != null) {
            error.b.toString();
        }
        return Unit.INSTANCE;
    }
}
