/*
 * Reacts to each paging load-state update of the lesson list. It mirrors the refresh state on the
 * pull-to-refresh spinner, switches between the list and an empty view, and picks out the first
 * error among the load states. It captures the lesson adapter to read its item count and the
 * activity to reach its binding.
 */
package com.welrora.xzwy.mvvm.dictation.activity;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;
import androidx.paging.LoadStates;

import databinding.DictationLessonListBinding;

import dictation2.LessonAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadStateObserver extends Lambda<Unit> implements Function1<CombinedLoadStates, Unit> {
    public final LessonAdapter $adapter;
    public final DictationLessonListActivity this$0;

    public LoadStateObserver(LessonAdapter lessonAdapter, DictationLessonListActivity dictationLessonListActivity) {
        super(1);
        this.$adapter = lessonAdapter;
        this.this$0 = dictationLessonListActivity;
    }

    @Override
    public final Unit invoke(CombinedLoadStates loadState) {
        Intrinsics.checkNotNullParameter(loadState, "loadState");
        LoadState refresh = loadState.getRefresh();
        // The spinner runs only while the combined refresh is Loading, and stops for NotLoading or
        // Error.
        boolean z = refresh instanceof LoadState.Loading;
        DictationLessonListActivity dictationLessonListActivity = this.this$0;
        ((DictationLessonListBinding) dictationLessonListActivity.getBinding()).refreshLayout.setRefreshing(z);
        // Source states come from the paging source alone. The getters on loadState itself give
        // the combined states.
        LoadStates combinedLoadState = loadState.getSource();
        // Decides whether paging is complete from the source append state, not the combined one.
        // In the branches below, visibility 0 is View.VISIBLE and 8 is View.GONE.
        LoadState sourceAppend = combinedLoadState.getAppend();
        // Empty view only when paging has ended and nothing was loaded
        if (sourceAppend instanceof LoadState.NotLoading && sourceAppend.getEndOfPaginationReached() && this.$adapter.getItemCount() == 0) {
            ((DictationLessonListBinding) dictationLessonListActivity.getBinding()).layoutEmpty.rootView.setVisibility(0);
            ((DictationLessonListBinding) dictationLessonListActivity.getBinding()).rvLesson.setVisibility(8);
        } else {
            ((DictationLessonListBinding) dictationLessonListActivity.getBinding()).layoutEmpty.rootView.setVisibility(8);
            ((DictationLessonListBinding) dictationLessonListActivity.getBinding()).rvLesson.setVisibility(0);
        }
        // First error among the source states, then the combined states
        LoadState.Error error;
        // Checks source append, prepend and refresh, then combined append and prepend, then the
        // combined refresh read above. For example, if every source state and combined append and
        // prepend are not errors but combined refresh failed, the refresh error is chosen.
        if (combinedLoadState.getAppend() instanceof LoadState.Error) {
            error = (LoadState.Error) combinedLoadState.getAppend();
        } else if (combinedLoadState.getPrepend() instanceof LoadState.Error) {
            error = (LoadState.Error) combinedLoadState.getPrepend();
        } else if (combinedLoadState.getRefresh() instanceof LoadState.Error) {
            error = (LoadState.Error) combinedLoadState.getRefresh();
        } else if (loadState.getAppend() instanceof LoadState.Error) {
            error = (LoadState.Error) loadState.getAppend();
        } else if (loadState.getPrepend() instanceof LoadState.Error) {
            error = (LoadState.Error) loadState.getPrepend();
        } else if (refresh instanceof LoadState.Error) {
            error = (LoadState.Error) refresh;
        } else {
            error = null;
        }
        if (error != null) {
            error.getError().toString();
        }
        return Unit.INSTANCE;
    }
}
