/*
 * Holds typed references to the course page list layout's views so callers need no repeated
 * lookups. Either inflate overload inflates the layout detached, adds it to the parent only when
 * asked, and passes the root to bind. bind casts the root to LinearLayout and runs the
 * constructor, which makes every lookup with findViewById on that root. The toolbar include gets
 * its own LayoutToolbarBinding. swipeRefresh is set from swipeRefreshLayout, so both fields hold
 * one object.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/course_page_list_activity.xml: a course's page list (CoursePageListActivity). */
public final class CoursePageListActivityBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding toolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvWorkbookPage;
    /** The same view as swipeRefreshLayout, under the name other callers read. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    /**
     * Lookups are plain findViewById calls, so an id absent from the layout leaves that field null
     * instead of throwing.
     */
    public CoursePageListActivityBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.rvWorkbookPage = rootView.findViewById(R.id.rvWorkbookPage);
        // Must come after swipeRefreshLayout is assigned; above it, the alias would copy a
        // still-null field.
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CoursePageListActivityBinding inflate(LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    public static CoursePageListActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and any attaching is done just below, so the root
        // handed to bind is always this layout's own root and never the parent.
        View root = inflater.inflate(R.layout.course_page_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoursePageListActivityBinding bind(View rootView) {
        // Throws ClassCastException if the given root is not a LinearLayout.
        return new CoursePageListActivityBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
