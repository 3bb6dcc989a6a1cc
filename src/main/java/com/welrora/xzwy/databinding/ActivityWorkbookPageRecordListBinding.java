package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_workbook_page_record_list.xml: a workbook's record lists (WorkbookPageRecordListActivity; WorkAllRecordListActivity reads the shrunk names b..k). */
public final class ActivityWorkbookPageRecordListBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.IncludeToolbarBinding g;
    public final androidx.appcompat.widget.AppCompatEditText b;
    public final androidx.appcompat.widget.AppCompatTextView h;
    public final androidx.appcompat.widget.AppCompatImageView c;
    public final androidx.appcompat.widget.AppCompatTextView k;
    public final androidx.appcompat.widget.AppCompatTextView j;
    public final androidx.appcompat.widget.AppCompatTextView i;
    public final android.widget.LinearLayout contentView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout f;
    public final androidx.recyclerview.widget.RecyclerView e;
    public final databinding.LayoutListEmptyBinding emptyLayout;
    /** The same view as g, under the name other callers read. */
    public final databinding.IncludeToolbarBinding includeToolbar;
    /** The same view as f, under the name other callers read. */
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    /** The same view as e, under the name other callers read. */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /** The same view as b (the page number filter), under the name the record list's Java steps read. */
    public final androidx.appcompat.widget.AppCompatEditText pageNumberInput;
    /** The same view as h (the chosen page's name), under the name the record list's Java steps read. */
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    public ActivityWorkbookPageRecordListBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.g = databinding.IncludeToolbarBinding.bind(rootView.findViewById(R.id.includeToolbar));
        this.b = rootView.findViewById(R.id.etPageNumber);
        this.h = rootView.findViewById(R.id.tvPageGrade);
        this.c = rootView.findViewById(R.id.icCalendar);
        this.k = rootView.findViewById(R.id.tvWall);
        this.j = rootView.findViewById(R.id.tvTrophy);
        this.i = rootView.findViewById(R.id.tvRest);
        this.contentView = rootView.findViewById(R.id.contentView);
        this.f = rootView.findViewById(R.id.swipeRefresh);
        this.e = rootView.findViewById(R.id.rvRecord);
        this.emptyLayout = databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.emptyLayout));
        this.includeToolbar = g;
        this.swipeRefresh = f;
        this.recyclerView = e;
        this.pageNumberInput = b;
        this.titleView = h;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWorkbookPageRecordListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWorkbookPageRecordListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_workbook_page_record_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWorkbookPageRecordListBinding bind(View rootView) {
        return new ActivityWorkbookPageRecordListBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
