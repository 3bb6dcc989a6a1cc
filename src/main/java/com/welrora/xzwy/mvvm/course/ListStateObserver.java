/*
 * Reacts to each RequestState from the all-courses load. Loading turns the pull-to-refresh spinner
 * on. Success turns it off and replaces the activity's courses with the result's course list.
 * Failure turns it off and empties the list. Success and failure both then notify the adapter so
 * the list redraws; any other state changes nothing.
 */
package com.welrora.xzwy.mvvm.course;

import com.welrora.xzwy.mvvm.model.WorkBookListBean;

import databinding.CourseAllCourseActivityBinding;

import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

public final class ListStateObserver extends Lambda implements kotlin.jvm.functions.Function1 {
    public final CourseAllCourseActivity this$0;

    public ListStateObserver(CourseAllCourseActivity courseAllCourseActivity) {
        super(1);
        this.this$0 = courseAllCourseActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        // The Function1 entry point casts the LiveData value and forwards it; a value that is not
        // a RequestState fails with ClassCastException.
        invoke((RequestState<WorkBookListBean>) (RequestState) p1);
        return kotlin.Unit.INSTANCE;
    }

    public final void invoke(RequestState<WorkBookListBean> state) {
        CourseAllCourseActivity courseAllCourseActivity = this.this$0;
        if (state.isLoading()) {
            ((CourseAllCourseActivityBinding) courseAllCourseActivity.getBinding()).swipeRefreshLayout.setRefreshing(true);
            return;
        }
        if (state.isSuccess()) {
            ((CourseAllCourseActivityBinding) courseAllCourseActivity.getBinding()).swipeRefreshLayout.setRefreshing(false);
            // Cleared before the null check, so a success without data leaves an empty list rather
            // than stale courses.
            courseAllCourseActivity.courses.clear();
            WorkBookListBean workBookListBean2 = (WorkBookListBean) state.getData();
            if (workBookListBean2 != null) {
                courseAllCourseActivity.courses.clear();
                courseAllCourseActivity.courses.addAll(workBookListBean2.getCourseList());
            }
            ((CourseAllCourseAdapter) courseAllCourseActivity.adapter$delegate.getValue()).notifyDataSetChanged();
        } else {
            // Failure shows an empty list instead of keeping earlier results.
            if (state.isFailed()) {
                ((CourseAllCourseActivityBinding) courseAllCourseActivity.getBinding()).swipeRefreshLayout.setRefreshing(false);
                courseAllCourseActivity.courses.clear();
                ((CourseAllCourseAdapter) courseAllCourseActivity.adapter$delegate.getValue()).notifyDataSetChanged();
            }
        }
    }
}
