/*
 * Reacts to each RequestState from the page-word load. Loading shows the shared loading dialog
 * over the activity. Success dismisses it, replaces the activity's words with the result's content
 * and notifies the adapter. Failure only dismisses the dialog, so words already shown stay on
 * screen.
 */
package com.welrora.xzwy.mvvm.course;

import com.welrora.xzwy.mvvm.model.PageWordBean;
import com.welrora.xzwy.mvvm.model.PageWordListBean;

import app.ui2.LoadingDialog;

import java.util.List;

import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

public final class WordListStateObserver extends Lambda implements kotlin.jvm.functions.Function1 {
    public final CoursePageWordListActivity this$0;

    public WordListStateObserver(CoursePageWordListActivity coursePageWordListActivity) {
        super(1);
        this.this$0 = coursePageWordListActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // The Function1 entry point casts the LiveData value and forwards it; any other type fails
        // with ClassCastException.
        invoke((RequestState<PageWordListBean>) (RequestState) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RequestState<PageWordListBean> state) {
        CoursePageWordListActivity coursePageWordListActivity = this.this$0;
        if (state.isLoading()) {
            LoadingDialog.INSTANCE.getLoadingDialogs().showLoading(coursePageWordListActivity);
            return;
        }
        if (state.isSuccess()) {
            LoadingDialog.INSTANCE.getLoadingDialogs().dismiss();
            // Cleared first, so null data or null content on success leaves an empty list rather
            // than old words.
            coursePageWordListActivity.words.clear();
            PageWordListBean pageWordListBean2 = (PageWordListBean) state.getData();
            if (pageWordListBean2 != null) {
                List<PageWordBean> content = pageWordListBean2.getContent();
                if (content != null) {
                    coursePageWordListActivity.words.addAll(content);
                }
            }
            ((WordListAdapter) coursePageWordListActivity.adapter$delegate.getValue()).notifyDataSetChanged();
        } else {
            // Unlike the all-courses observer, failure does not clear the list or notify the
            // adapter.
            if (state.isFailed()) {
                LoadingDialog.INSTANCE.getLoadingDialogs().dismiss();
            }
        }
    }
}
