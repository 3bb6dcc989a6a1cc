package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/main_item_fragment.xml: a main-screen list tab (read by MainItemLoadStateObserver). */
public final class MainItemFragmentBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    public final databinding.LayoutListEmptyBinding layoutEmpty;

    public MainItemFragmentBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.refreshLayout = rootView.findViewById(R.id.refreshLayout);
        this.layoutEmpty = databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.layoutEmpty));
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static MainItemFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainItemFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_item_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainItemFragmentBinding bind(View rootView) {
        return new MainItemFragmentBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
