package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name CompetitionActivityBinding; the binding of the screen, databinding.ActivityCompetitionActivityBinding, extends it. */
public abstract class CompetitionActivityBinding implements ViewBinding {
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final databinding.LayoutListEmptyBinding layoutEmpty;

    protected CompetitionActivityBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, databinding.LayoutListEmptyBinding layoutEmpty) {
        this.refreshLayout = refreshLayout;
        this.layoutEmpty = layoutEmpty;
    }
}
