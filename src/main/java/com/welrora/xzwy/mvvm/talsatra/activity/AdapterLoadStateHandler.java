package com.welrora.xzwy.mvvm.talsatra.activity;

import app.homework.adapter.WorkBookPageRecordAdapter;

import androidx.paging.LoadState;
import androidx.paging.CombinedLoadStates;
import c1.t0;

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
        LoadState refreshState = loadState.a;
        // The spinner follows the combined refresh state only. It is on while that state is an
        // LoadState.LoadState.
        boolean refreshing = refreshState instanceof LoadState.LoadState;
        SelectTalsaTraActivity selectTalsaTraActivity = this.activity;
        ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).swipeRefreshLayout.setRefreshing(refreshing);
        t0 sourceStates = loadState.d;
        LoadState sourceAppend = sourceStates.c;
        // An empty result means the source append state is an LoadState.LoadState with flag a set and no
        // adapter items. In that case the empty view shows, and the list and submit button are
        // GONE (8). Otherwise the empty view is GONE and the other two are VISIBLE (0).
        if ((sourceAppend instanceof LoadState.LoadState) && sourceAppend.a && this.adapter.getItemCount() == 0) {
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutListEmpty.root.setVisibility(0);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).rvWorkbookPageRecord.setVisibility(8);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutToolbar.tvToolbarRight.setVisibility(8);
        } else {
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutListEmpty.root.setVisibility(8);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).rvWorkbookPageRecord.setVisibility(0);
            ((ActivitySelectHomeworkBinding) selectTalsaTraActivity.getBinding()).layoutToolbar.tvToolbarRight.setVisibility(0);
        }
        LoadState sourceAppendState = sourceStates.c;
        // The first error wins. Source states c, b, a of loadState.d are checked before the
        // combined states c, b, a.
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
