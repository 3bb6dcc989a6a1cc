/*
 * Paging load-state listener for the dictation record list. On each CombinedLoadStates update it
 * drives the pull-to-refresh spinner from the combined refresh state and switches between the
 * empty layout and the RecyclerView. It also looks through the states for the first Error. Views
 * are reached through the activity's binding and the item count through the adapter, both fixed at
 * construction.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import android.view.View;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.LoadStates;

import com.welrora.xzwy.databinding.ActivityDictationRecordListBinding;

import app.paging.PenBaseActivity;
import dictation2.DictationRecordAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DictationRecordListLoadStateHandler extends Lambda<Unit> implements Function1<CombinedLoadStates, Unit> {
    /**
     * Its item count decides whether the empty layout is shown.
     */
    public final DictationRecordAdapter adapter;
    public final DictationRecordListActivity activity;

    @Override
    public final Unit invoke(CombinedLoadStates o) {
        CombinedLoadStates loadState = (CombinedLoadStates) o;
        LoadState refresh = loadState.getRefresh();
        // Only a Loading refresh keeps the spinner on, so NotLoading and Error both stop it.
        boolean refreshing = refresh instanceof LoadState.Loading;
        PenBaseActivity baseActivity = activity;
        ((ActivityDictationRecordListBinding) baseActivity.getBinding()).refreshLayout.setRefreshing(refreshing);
        LoadStates source = loadState.getSource();
        // Emptiness is judged from the source append state, not the combined one. With
        // endOfPaginationReached true and 0 items, layoutEmpty is shown and the list hidden. With
        // 3 items, or while append is still Loading, the list is shown instead.
        LoadState sourceAppend = source.getAppend();
        // Show the empty view once the source has no more pages and nothing was loaded
        if (sourceAppend instanceof LoadState.NotLoading && sourceAppend.getEndOfPaginationReached()
                && this.adapter.getItemCount() == 0) {
            ((ActivityDictationRecordListBinding) baseActivity.getBinding()).layoutEmpty.getRoot().setVisibility(View.VISIBLE);
            ((ActivityDictationRecordListBinding) baseActivity.getBinding()).recyclerView.setVisibility(View.GONE);
        } else {
            ((ActivityDictationRecordListBinding) baseActivity.getBinding()).layoutEmpty.getRoot().setVisibility(View.GONE);
            ((ActivityDictationRecordListBinding) baseActivity.getBinding()).recyclerView.setVisibility(View.VISIBLE);
        }
        // First error state found, source states before the combined ones
        LoadState.Error errorState = null;
        // Each later check runs only while errorState is still null. For example, if source append
        // and combined refresh both hold errors, the source append error is the one kept.
        if (source.getAppend() instanceof LoadState.Error) {
            errorState = (LoadState.Error) source.getAppend();
        }
        if (errorState == null && source.getPrepend() instanceof LoadState.Error) {
            errorState = (LoadState.Error) source.getPrepend();
        }
        if (errorState == null && source.getRefresh() instanceof LoadState.Error) {
            errorState = (LoadState.Error) source.getRefresh();
        }
        if (errorState == null && loadState.getAppend() instanceof LoadState.Error) {
            errorState = (LoadState.Error) loadState.getAppend();
        }
        if (errorState == null && loadState.getPrepend() instanceof LoadState.Error) {
            errorState = (LoadState.Error) loadState.getPrepend();
        }
        // This reuses the combined refresh read at the top rather than calling getRefresh again.
        if (errorState == null && refresh instanceof LoadState.Error) {
            errorState = (LoadState.Error) refresh;
        }
        if (errorState != null) {
            errorState.getError().toString();
        }
        return Unit.INSTANCE;
    }

    public DictationRecordListLoadStateHandler(DictationRecordAdapter adapter, DictationRecordListActivity activity) {
        super(1);
        this.adapter = adapter;
        this.activity = activity;
    }
}
