/*
 * Binds the dictation record list layout and feeds the same views to the parent class
 * ActivityDictationRecordListBinding, so code typed against either class reaches them. The
 * constructor's super call receives three things: the swipe refresh layout, the bound empty-list
 * include and the record RecyclerView. Afterwards, this class stores the root, a toolbar binding,
 * and its own references to the refresh layout and list. Either inflate overload inflates
 * detached, optionally attaches to the parent, and ends in bind, which casts the root and calls
 * the constructor.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/dictation_record_list_activity.xml: the dictation record list (DictationRecordListActivity). */
public final class DictationRecordListActivityBinding extends com.welrora.xzwy.databinding.ActivityDictationRecordListBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding toolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvDictationRecord;

    public DictationRecordListActivityBinding(android.widget.LinearLayout rootView) {
        // Java requires super to run before any field assignment, so these views are found inline
        // on rootView. The refresh layout and list are found again just below and resolve to the
        // same objects.
        super(rootView.<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>findViewById(R.id.swipeRefreshLayout), databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.layoutEmpty)), rootView.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.rvDictationRecord));
        this.rootView = rootView;
        this.toolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        // Same object that super received.
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.rvDictationRecord = rootView.findViewById(R.id.rvDictationRecord);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static DictationRecordListActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DictationRecordListActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false plus the addView below keeps the returned root equal to the inflated
        // layout in both cases.
        View root = inflater.inflate(R.layout.dictation_record_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DictationRecordListActivityBinding bind(View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout.
        return new DictationRecordListActivityBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
