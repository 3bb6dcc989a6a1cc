/*
 * Inflates activity_arbitrary_practice and wraps its views. bind casts the root to LinearLayout,
 * and the constructor finds each child by id, binding the included toolbar and empty layout
 * through their own binding classes. refreshLayout and recyclerView are second names for two of
 * those views.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_arbitrary_practice.xml: the free-practice workbook list (ArbitraryPracticeActivity). */
public final class ActivityArbitraryPracticeBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvMyWorkbook;
    public final databinding.LayoutListEmptyBinding layoutEmpty;
    /** The same view as swipeRefreshLayout, under the name other callers read. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    /** The same view as rvMyWorkbook, under the name other callers read. */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityArbitraryPracticeBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutToolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        // findViewById returns null for an id the layout lacks, and these lookups don't throw, so
        // such a field stays null.
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.rvMyWorkbook = rootView.findViewById(R.id.rvMyWorkbook);
        this.layoutEmpty = databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.layoutEmpty));
        // These are assigned after the lookups above, so each alias holds the same object as its
        // original.
        this.refreshLayout = swipeRefreshLayout;
        this.recyclerView = rvMyWorkbook;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityArbitraryPracticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityArbitraryPracticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false, so parent only supplies layout params.
        // The view is then added below by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_arbitrary_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityArbitraryPracticeBinding bind(View rootView) {
        // A root that is not a LinearLayout throws ClassCastException here.
        return new ActivityArbitraryPracticeBinding((android.widget.LinearLayout) rootView);
    }

    /**
     * Finds id under rootView and throws NullPointerException naming the id's resource when no
     * view has that id.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
