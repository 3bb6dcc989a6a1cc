/*
 * Keeps the main item fragment's list in step with paging load states. The refresh spinner follows
 * the combined refresh state, and an empty placeholder appears once the source has finished
 * appending with no items. The adapter is captured at construction, while the fragment's nullable
 * binding is read fresh on every call. It then picks the first error among the source and combined
 * states in a fixed order.
 */
package com.welrora.xzwy.mvvm.normal.fragment;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.LoadStates;

import app.paging.BaseFragment;

import kotlin.jvm.functions.Function1;
import databinding.MainItemFragmentBinding;

import androidx.viewbinding.ViewBinding;

import adapter.WorkBookAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
/**
 * One-argument function; invoke casts its argument to CombinedLoadStates.
 */
public final class MainItemLoadStateObserver extends Lambda implements Function1 {
    /**
     * Adapter whose item count of zero is one condition for showing the empty layout.
     */
    public final WorkBookAdapter $adapter;
    /**
     * Fragment whose BaseFragment binding field holds the views being updated.
     */
    public final MainItemFragment2 this$0;

    public MainItemLoadStateObserver(WorkBookAdapter adapter, MainItemFragment2 mainItemFragment2) {
        super(1);
        this.$adapter = adapter;
        this.this$0 = mainItemFragment2;
    }

    @Override
    public final Object invoke(Object obj) {
        CombinedLoadStates loadState = (CombinedLoadStates) obj;
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        LoadState refresh = loadState.getRefresh();
        boolean z = refresh instanceof LoadState.Loading;
        BaseFragment baseFragment = this.this$0;
        // The binding field can be null, so every access is checked; a call that arrives while it
        // is null throws NullPointerException instead of updating views.
        ViewBinding binding = baseFragment.binding;
        Intrinsics.checkNotNull(binding);
        ((MainItemFragmentBinding) binding).refreshLayout.setRefreshing(z);
        LoadState append = loadState.getSource().getAppend();
        // Only the empty layout is toggled here; the list view's visibility is left unchanged. For
        // example, a last source append with endOfPaginationReached true and an adapter count of 0
        // sets the placeholder to VISIBLE (0); a count of 3, or an append still Loading, sets it
        // to GONE (8).
        if (append instanceof LoadState.NotLoading && append.getEndOfPaginationReached() && this.$adapter.getItemCount() == 0) {
            ViewBinding emptyBinding = baseFragment.binding;
            Intrinsics.checkNotNull(emptyBinding);
            ((MainItemFragmentBinding) emptyBinding).layoutEmpty.root.setVisibility(0);
        } else {
            ViewBinding emptyBinding = baseFragment.binding;
            Intrinsics.checkNotNull(emptyBinding);
            ((MainItemFragmentBinding) emptyBinding).layoutEmpty.root.setVisibility(8);
        }
        // Error priority is source append, source prepend, source refresh, combined append,
        // combined prepend, then combined refresh; the first Error found ends the search.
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
        // Returns Unit to satisfy the Function1 contract.
        return Unit.INSTANCE;
    }
}
