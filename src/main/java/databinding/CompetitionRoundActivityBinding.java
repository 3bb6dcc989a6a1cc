package databinding;

import androidx.viewbinding.ViewBinding;

/** The views that some callers read under the name CompetitionRoundActivityBinding; the binding of the screen, databinding.ActivityCompetitionRoundBinding, extends it. */
public abstract class CompetitionRoundActivityBinding implements ViewBinding {
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final databinding.LayoutListEmptyBinding layoutEmpty;

    protected CompetitionRoundActivityBinding(androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, databinding.LayoutListEmptyBinding layoutEmpty) {
        this.refreshLayout = refreshLayout;
        this.layoutEmpty = layoutEmpty;
    }
}
