/*
 * Paging load-state listener for the full workbook page record list. Each CombinedLoadStates
 * update sets the swipe-to-refresh spinner from the combined refresh state. It then shows either
 * the empty layout or the content view, and looks for the first Error among the load states. The
 * binding is taken from the activity on every call. The WorkBookPageRecordAdapter captured at
 * construction supplies the item count that decides emptiness.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import adapter.WorkBookPageRecordAdapter;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.LoadStates;
import com.welrora.xzwy.databinding.ActivityWorkbookPageRecordListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WorkAllRecordLoadStateListener extends Lambda implements Function1 {
    public final WorkBookPageRecordAdapter adapter;
    public final WorkAllRecordListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        LoadState.Error found;
        CombinedLoadStates loadState = (CombinedLoadStates) obj;
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        LoadState refresh = loadState.getRefresh();
        // Loading turns the spinner on; a finished or failed refresh turns it off.
        boolean isLoading = refresh instanceof LoadState.Loading;
        WorkAllRecordListActivity workAllRecordListActivity = this.activity;
        ((ActivityWorkbookPageRecordListBinding) workAllRecordListActivity.getBinding()).swipeRefresh.setRefreshing(isLoading);
        // These are the PagingSource's own states, kept separate from any mediator states in the
        // combined object.
        LoadStates loadStateSet = loadState.getSource();
        LoadState append = loadStateSet.getAppend();
        WorkBookPageRecordAdapter workBookPageRecordAdapter = this.adapter;
        // Nothing more to load and no items: show the empty layout instead of the content
        boolean isEmpty = append instanceof LoadState.NotLoading && append.getEndOfPaginationReached()
                && workBookPageRecordAdapter.getItemCount() == 0;
        ActivityWorkbookPageRecordListBinding activityWorkbookPageRecordListBinding = (ActivityWorkbookPageRecordListBinding) workAllRecordListActivity.getBinding();
        // 0 means visible and 8 means gone, and the two views always take opposite values. For
        // example, a source append that is NotLoading with the end reached and an adapter count of
        // 0 gives the empty layout. The same append with 3 items, or any append that is Loading or
        // Error, gives the content view.
        if (isEmpty) {
            activityWorkbookPageRecordListBinding.emptyLayout.root.setVisibility(0);
            activityWorkbookPageRecordListBinding.contentView.setVisibility(8);
        } else {
            activityWorkbookPageRecordListBinding.emptyLayout.root.setVisibility(8);
            activityWorkbookPageRecordListBinding.contentView.setVisibility(0);
        }
        // First error among the source and the combined load states
        LoadState.Error error = null;
        // Stages are searched in this order: source append, source prepend, source refresh, then
        // combined append and prepend, and finally the combined refresh captured earlier. The
        // first Error ends the search.
        LoadState loadState1 = loadStateSet.getAppend();
        if (loadState1 instanceof LoadState.Error) {
            found = (LoadState.Error) loadState1;
        } else {
            found = null;
        }
        if (found == null) {
            LoadState loadState2 = loadStateSet.getPrepend();
            if (loadState2 instanceof LoadState.Error) {
                found = (LoadState.Error) loadState2;
            } else {
                found = null;
            }
            if (found == null) {
                LoadState loadState3 = loadStateSet.getRefresh();
                if (loadState3 instanceof LoadState.Error) {
                    found = (LoadState.Error) loadState3;
                } else {
                    found = null;
                }
                if (found == null) {
                    LoadState loadState4 = loadState.getAppend();
                    if (loadState4 instanceof LoadState.Error) {
                        found = (LoadState.Error) loadState4;
                    } else {
                        found = null;
                    }
                    if (found == null) {
                        LoadState loadState5 = loadState.getPrepend();
                        if (loadState5 instanceof LoadState.Error) {
                            found = (LoadState.Error) loadState5;
                        } else {
                            found = null;
                        }
                        if (found == null) {
                            // This is the last candidate; without an Error here, error stays null.
                            if (refresh instanceof LoadState.Error) {
                                error = (LoadState.Error) refresh;
                            }
                        } else {
                            error = found;
                        }
                    } else {
                        error = found;
                    }
                } else {
                    error = found;
                }
            } else {
                error = found;
            }
        } else {
            error = found;
        }
        // Runs only when some stage reported an Error.
        if (error != null) {
            error.getError().toString();
        }
        return Unit.INSTANCE;
    }

    /**
     * The adapter's item count, not the paging states alone, decides whether the empty layout
     * shows.
     */
    public WorkAllRecordLoadStateListener(WorkBookPageRecordAdapter workBookPageRecordAdapter, WorkAllRecordListActivity workAllRecordListActivity) {
        super(1);
        this.adapter = workBookPageRecordAdapter;
        this.activity = workAllRecordListActivity;
    }
}
