/*
 * Reacts to paging load-state updates for CoursePageListActivity. The swipe-refresh spinner
 * follows the refresh state, and end of pagination on the source append is checked. The first
 * error is then picked in a fixed priority order.
 */
package com.welrora.xzwy.mvvm.course;

import course.CoursePageAdapter;

import kotlin.jvm.functions.Function1;
import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
public final class LoadStateHandler extends Lambda<Unit> implements Function1<CombinedLoadStates, Unit> {
    public final CoursePageAdapter adapter;
    public final CoursePageListActivity activity;

    public LoadStateHandler(CoursePageAdapter coursePageAdapter, CoursePageListActivity coursePageListActivity) {
        super(1);
        this.adapter = coursePageAdapter;
        this.activity = coursePageListActivity;
    }

    @Override
    public final Unit invoke(CombinedLoadStates obj) {
        CombinedLoadStates combinedLoadStates = (CombinedLoadStates) obj;
        LoadState.Error error;
        Intrinsics.checkNotNullParameter(combinedLoadStates, "loadState");
        LoadState refreshState = combinedLoadStates.getRefresh();
        // The spinner shows only while refresh is Loading, so both NotLoading and Error stop it.
        this.activity.getBinding().swipeRefreshLayout.setRefreshing(refreshState instanceof LoadState.Loading);
        LoadState appendState = combinedLoadStates.getSource().getAppend();
        // The cast happens only when the append state is NotLoading; any other state yields null
        // and skips the end-of-pagination check.
        LoadState.NotLoading notLoading = (LoadState.NotLoading) (!(appendState instanceof LoadState.NotLoading) ? null : appendState);
        if (notLoading != null && notLoading.getEndOfPaginationReached()) {
            this.adapter.getItemCount();
        }
        // First error found: source append, prepend, refresh, then the combined append, prepend, refresh
        CombinedLoadStates withError = combinedLoadStates;
        if (!(combinedLoadStates.getSource().getAppend() instanceof LoadState.Error)) {
            withError = null;
        }
        if (withError == null) {
            withError = combinedLoadStates;
            if (!(combinedLoadStates.getSource().getPrepend() instanceof LoadState.Error)) {
                withError = null;
            }
            if (withError == null) {
                withError = combinedLoadStates;
                if (!(combinedLoadStates.getSource().getRefresh() instanceof LoadState.Error)) {
                    withError = null;
                }
                if (withError == null) {
                    withError = combinedLoadStates;
                    if (!(combinedLoadStates.getAppend() instanceof LoadState.Error)) {
                        withError = null;
                    }
                    if (withError == null) {
                        withError = combinedLoadStates;
                        if (!(combinedLoadStates.getPrepend() instanceof LoadState.Error)) {
                            withError = null;
                        }
                        if (withError == null) {
                            // This is the last fallback, the combined refresh state. If it is not
                            // an Error either, error stays null.
                            LoadState lastState = refreshState;
                            if (!(lastState instanceof LoadState.Error)) {
                                lastState = null;
                            }
                            // Example: if source append and source prepend are NotLoading but
                            // source refresh is Error, the third check matches and source
                            // refresh's error is chosen, even when the combined append is also an
                            // Error.
                            error = (LoadState.Error) lastState;
                        } else {
                            error = (LoadState.Error) withError.getPrepend();
                        }
                    } else {
                        error = (LoadState.Error) withError.getAppend();
                    }
                } else {
                    error = (LoadState.Error) withError.getSource().getRefresh();
                }
            } else {
                error = (LoadState.Error) withError.getSource().getPrepend();
            }
        } else {
            error = (LoadState.Error) withError.getSource().getAppend();
        }
        // error is null whenever none of the six states is an Error.
        if (error != null) {
            error.getError().toString();
        }
        return Unit.INSTANCE;
    }
}
