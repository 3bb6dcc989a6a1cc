package databinding;

import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The "my workbooks" tab (res/layout/fragment_main_item2.xml) under the names MainItemLoadStateObserver
 * reads: the pull-to-refresh layout and the empty placeholder. FragmentMainItem2Binding is the binding
 * the fragment inflates; it is this class with the tab's other views.
 */
public class MainItemFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final SwipeRefreshLayout refreshLayout;
    public final LayoutListEmptyBinding layoutEmpty;

    public MainItemFragmentBinding(LinearLayout rootView, SwipeRefreshLayout refreshLayout, LayoutListEmptyBinding layoutEmpty) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
