/*
 * Binds the work wall layout: toolbar, content container, pull-to-refresh layout, record list and
 * empty-state include. bind casts the root to LinearLayout, and the constructor resolves each view
 * by id without checks. The refresh layout is exposed under two fields that point at one view.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_wall.xml: the work wall (WallActivity). */
public final class ActivityWallBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding toolbar;
    public final android.widget.LinearLayout contentView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvWorkbookPageRecord;
    public final databinding.LayoutListEmptyBinding emptyLayout;
    /** The same view as swipeRefreshLayout, under the name other callers read. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    public ActivityWallBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        this.contentView = rootView.findViewById(R.id.contentView);
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.rvWorkbookPageRecord = rootView.findViewById(R.id.rvWorkbookPageRecord);
        // Only the nested binding of the empty view is kept; the raw view gets no field here.
        this.emptyLayout = databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.emptyLayout));
        // Copied from the field assigned above, so this line must stay after it. Both fields refer
        // to the same SwipeRefreshLayout, or are both null when the id is absent.
        this.swipeRefresh = swipeRefreshLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_wall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWallBinding bind(View rootView) {
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ActivityWallBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
