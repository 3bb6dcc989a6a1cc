/*
 * Paging load-state listener for the school class work list. On each CombinedLoadStates update it
 * turns the swipe-to-refresh spinner on or off from the combined refresh state. It then shows or
 * hides the empty view, and then searches for the first error state. The binding is read from the
 * activity on each call, and the adapter given at construction supplies the item count.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import adapter.SchoolClassWorkAdapter;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.LoadStates;
import databinding.ActivitySchoolClassWorkListBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SchoolClassLoadStateListener extends Lambda implements Function1 {
    public final SchoolClassWorkAdapter adapter;
    public final SchoolClassWorkListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        LoadState.Error found;
        CombinedLoadStates loadState = (CombinedLoadStates) obj;
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        LoadState refresh = loadState.getRefresh();
        // Only a Loading refresh keeps the spinner on; NotLoading and Error both stop it.
        boolean isLoading = refresh instanceof LoadState.Loading;
        SchoolClassWorkListActivity schoolClassWorkListActivity = this.activity;
        ((ActivitySchoolClassWorkListBinding) schoolClassWorkListActivity.getBinding()).swipeRefresh.setRefreshing(isLoading);
        // The source states describe the PagingSource itself, apart from any mediator states
        // folded into the combined view.
        LoadStates loadStateSet = loadState.getSource();
        LoadState append = loadStateSet.getAppend();
        SchoolClassWorkAdapter schoolClassWorkAdapter = this.adapter;
        // Nothing more to load and no items: show the empty view
        boolean isEmpty = append instanceof LoadState.NotLoading && append.getEndOfPaginationReached()
                && schoolClassWorkAdapter.getItemCount() == 0;
        ActivitySchoolClassWorkListBinding activitySchoolClassWorkListBinding = (ActivitySchoolClassWorkListBinding) schoolClassWorkListActivity.getBinding();
        // 0 is View.VISIBLE and 8 is View.GONE. For example, a finished first load with zero items
        // reports NotLoading with endOfPaginationReached true and a count of 0, so the empty view
        // shows. An append that is still loading keeps it hidden even with no items.
        if (isEmpty) {
            activitySchoolClassWorkListBinding.emptyView.setVisibility(0);
        } else {
            activitySchoolClassWorkListBinding.emptyView.setVisibility(8);
        }
        // First error among the source and the combined load states
        LoadState.Error error = null;
        // Checked in a fixed order: source append, source prepend, source refresh, then combined
        // append, combined prepend, and last the combined refresh read at the top. The first Error
        // found wins and the later stages are not read.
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
                            // The last fallback reuses the refresh state captured at the start
                            // instead of calling the getter again.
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
        // When no stage is in Error, error stays null and this step is skipped.
        if (error != null) {
            error.getError().toString();
        }
        return Unit.INSTANCE;
    }

    /**
     * Only the adapter's item count, not the load states, decides whether the list counts as
     * empty.
     */
    public SchoolClassLoadStateListener(SchoolClassWorkAdapter schoolClassWorkAdapter, SchoolClassWorkListActivity schoolClassWorkListActivity) {
        super(1);
        this.adapter = schoolClassWorkAdapter;
        this.activity = schoolClassWorkListActivity;
    }
}
