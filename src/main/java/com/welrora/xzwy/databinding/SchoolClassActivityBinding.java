/*
 * Binds a layout made of a toolbar include, a RecyclerView inside a swipe refresh layout, and an
 * empty-state LinearLayout. Either inflate overload inflates detached, adds to the parent only
 * when asked, and calls bind. bind casts the root and runs the constructor, which makes every
 * lookup with findViewById. refreshLayout is a second field for the swipe refresh layout, copied
 * from swipeRefreshLayout, so both fields refer to one view.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/school_class_activity.xml: the user's class list (SchoolClassActivity). */
public final class SchoolClassActivityBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout emptyView;
    /** The same view as swipeRefreshLayout, under the name other callers read. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;

    /**
     * Plain findViewById lookups; an id absent from the layout leaves its field null rather than
     * throwing.
     */
    public SchoolClassActivityBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutToolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.emptyView = rootView.findViewById(R.id.emptyView);
        // Must follow the swipeRefreshLayout assignment, or the alias would copy a null field.
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static SchoolClassActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SchoolClassActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached, so the root passed to bind is this layout even when a parent
        // is given.
        View root = inflater.inflate(R.layout.school_class_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SchoolClassActivityBinding bind(View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new SchoolClassActivityBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
