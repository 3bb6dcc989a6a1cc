/*
 * Binds the homework list layout: a toolbar include, a RecyclerView inside a swipe refresh layout,
 * and an empty-list LinearLayout. The constructor passes the refresh layout and the empty view to
 * the parent class databinding.ActivitySchoolClassWorkListBinding, then keeps its own references
 * to those views as well as the root, toolbar binding and list. The RecyclerView is not passed to
 * super. inflate inflates detached, optionally adds to the parent and calls bind, which casts the
 * root and runs the constructor.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/school_class_work_list_activity.xml: a class's homework list (SchoolClassWorkListActivity). */
public final class SchoolClassWorkListActivityBinding extends databinding.ActivitySchoolClassWorkListBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding toolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout layoutListEmpty;

    public SchoolClassWorkListActivityBinding(android.widget.LinearLayout rootView) {
        // Super must run before this class's fields are set, so both views are found inline. They
        // are found again below and resolve to the same objects.
        super(rootView.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout), rootView.<android.widget.LinearLayout>findViewById(R.id.layoutListEmpty));
        this.rootView = rootView;
        this.toolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        // Held only by this class; the parent receives just the refresh layout and the empty view.
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.layoutListEmpty = rootView.findViewById(R.id.layoutListEmpty);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static SchoolClassWorkListActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SchoolClassWorkListActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and any attaching happens below, so the binding's root is
        // always the inflated layout.
        View root = inflater.inflate(R.layout.school_class_work_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SchoolClassWorkListActivityBinding bind(View rootView) {
        // A root of any other class than LinearLayout throws ClassCastException here.
        return new SchoolClassWorkListActivityBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
