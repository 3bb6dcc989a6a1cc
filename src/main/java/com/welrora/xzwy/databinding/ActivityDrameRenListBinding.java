/*
 * Binds the list layout. The constructor looks up the swipe refresh layout, the empty-state
 * include, the recycler view and the toolbar by id from the root LinearLayout. The refresh layout,
 * a nested binding of the empty-state view and the recycler go to the superclass constructor
 * first. The refresh layout and recycler are then looked up again for this class's own fields;
 * both lookups search the same tree for the same id, so they return the same view objects.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_drame_ren_list.xml: the pen list screen (DrameRenListActivity). */
public final class ActivityDrameRenListBinding extends databinding.SmartPenListBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityDrameRenListBinding(android.widget.LinearLayout rootView) {
        // This runs before this.rootView is set, so it reads the constructor parameter. The
        // layoutEmpty view gets no field in this class; only its nested binding is passed up.
        super(rootView.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout), databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.layoutEmpty)), rootView.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recyclerView));
        this.rootView = rootView;
        this.layoutToolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDrameRenListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDrameRenListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root and not the parent. A true flag
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_drame_ren_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDrameRenListBinding bind(View rootView) {
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ActivityDrameRenListBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
