package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name ActivitySchoolClassWorkListBinding; the binding of the screen, com.welrora.xzwy.databinding.SchoolClassWorkListActivityBinding, extends it. */
public abstract class ActivitySchoolClassWorkListBinding implements ViewBinding {
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    public final android.widget.LinearLayout emptyView;

    protected ActivitySchoolClassWorkListBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, android.widget.LinearLayout emptyView) {
        this.swipeRefresh = swipeRefresh;
        this.emptyView = emptyView;
    }
}
