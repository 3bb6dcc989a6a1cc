package com.welrora.xzwy.databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name ActivityDictationRecordListBinding; the binding of the screen, com.welrora.xzwy.databinding.DictationRecordListActivityBinding, extends it. */
public abstract class ActivityDictationRecordListBinding implements ViewBinding {
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final databinding.LayoutListEmptyBinding layoutEmpty;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected ActivityDictationRecordListBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, databinding.LayoutListEmptyBinding layoutEmpty, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }
}
