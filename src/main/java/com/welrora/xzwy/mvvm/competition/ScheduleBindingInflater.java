/*
 * Inflates the competition schedule layout and returns its view binding for
 * CompetitionScheduleActivity. Children are looked up in order: empty layout, toolbar, list and
 * refresh layout. The two included layouts are bound to their own bindings, and the first missing
 * child stops the build with an exception naming it.
 */
package com.welrora.xzwy.mvvm.competition;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welrora.xzwy.R;

import databinding.ActivityCompetitionScheduleBinding;
import databinding.IncludeToolbarBinding;
import databinding.LayoutListEmptyBinding;

public final class ScheduleBindingInflater extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public static final ScheduleBindingInflater INSTANCE = new ScheduleBindingInflater();
    public ScheduleBindingInflater() {
        // These arguments name the inflate function and its signature for the function reference's
        // reflection and equality.
        super(1, ActivityCompetitionScheduleBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;)Lcom/welrora/xzwy/databinding/ActivityCompetitionScheduleBinding;", 0);
    }
    @Override
    public final Object invoke(Object o) {
        LayoutInflater p0 = (LayoutInflater) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p0, "p0");
        // The view is not attached to a parent, so the caller must install the returned root.
        View view = p0.inflate(R.layout.activity_competition_schedule, null, false);
        // id holds the view currently being looked up, so the error at the end can name the one
        // that was missing.
        int id = R.id.layoutListEmpty;
        View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            LayoutListEmptyBinding layoutBinding = LayoutListEmptyBinding.bind(emptyView);
            id = R.id.layoutToolbar;
            View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                IncludeToolbarBinding toolbarBinding = IncludeToolbarBinding.bind(toolbarView);
                id = R.id.rv_competition_activity;
                RecyclerView rvActivity = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if (rvActivity != null) {
                    id = R.id.swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if (swipeRefreshLayout != null) {
                        // The root must be a LinearLayout or the cast throws.
                        return new ActivityCompetitionScheduleBinding((LinearLayout) view, layoutBinding, toolbarBinding, rvActivity,
                                swipeRefreshLayout);
                    }
                }
            }
        }
        // Example: if rv_competition_activity is absent, id still holds that resource when the
        // loop of checks falls through, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
