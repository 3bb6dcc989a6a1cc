package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name SmartPenListBinding; the binding of the screen, com.welrora.xzwy.databinding.ActivityDrameRenListBinding, extends it. */
public abstract class SmartPenListBinding implements ViewBinding {
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final databinding.LayoutListEmptyBinding layoutEmpty;
    public final androidx.recyclerview.widget.RecyclerView listView;

    protected SmartPenListBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, databinding.LayoutListEmptyBinding layoutEmpty, androidx.recyclerview.widget.RecyclerView listView) {
        this.refreshLayout = refreshLayout;
        this.layoutEmpty = layoutEmpty;
        this.listView = listView;
    }
}
