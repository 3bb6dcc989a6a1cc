/*
 * Binds a layout made of a spacer view, a RecyclerView, a swipe refresh layout and an empty-list
 * include. It passes the root, the refresh layout and the empty binding to the parent class
 * databinding.MainItemFragmentBinding. Its only factory, inflate, checks each child in a fixed
 * order with ViewBindings.findChildViewById and throws when one is missing. There is no bind
 * method, so a binding can only be made by inflating the layout.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import com.welrora.xzwy.R;

/** View binding of res/layout/fragment_main_item2.xml (the "my workbooks" tab). */
public final class FragmentMainItem2Binding extends databinding.MainItemFragmentBinding {
    public final View spaceView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The swipeRefreshLayout field holds the same object that is passed to super. The spacer and
     * list are kept only in this class.
     */
    public FragmentMainItem2Binding(LinearLayout rootView, View spaceView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, databinding.LayoutListEmptyBinding layoutEmpty) {
        super(rootView, swipeRefreshLayout, layoutEmpty);
        this.spaceView = spaceView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public static FragmentMainItem2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached; the attach to the parent happens before any child is checked.
        View root = inflater.inflate(R.layout.fragment_main_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the id currently being checked, so the message after the nested checks
        // names the first missing view. For example, if spaceView and recyclerView are found but
        // swipeRefreshLayout is not, id is left at R.id.swipeRefreshLayout.
        int id = R.id.spaceView;
        // Looks among the root's descendants, not at the root itself, and returns null when
        // nothing matches.
        View spaceView = ViewBindings.findChildViewById(root, id);
        if (spaceView != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, id);
                if (swipeRefreshLayout != null) {
                    id = R.id.layoutEmpty;
                    View layoutEmpty = ViewBindings.findChildViewById(root, id);
                    if (layoutEmpty != null) {
                        // The empty include is wrapped in its own binding only after all four
                        // lookups succeed.
                        return new FragmentMainItem2Binding((LinearLayout) root, spaceView, recyclerView, swipeRefreshLayout, databinding.LayoutListEmptyBinding.bind(layoutEmpty));
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; id names the first child that was
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
