/*
 * Holds the views of the homework list layout after inflation. The constructor finds each view by
 * id itself, binds the included toolbar and empty-list layouts to their own bindings, and exposes
 * the list under two field names that refer to one object. inflate builds the layout and bind
 * wraps an existing root, and both end in that constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_after_class_homework.xml: the after-class homework list (TalsaTraListActivity). */
public final class ActivityAfterClassHomeworkBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final androidx.recyclerview.widget.RecyclerView rvWorkbookPageRecord;
    public final databinding.LayoutListEmptyBinding layoutListEmpty;
    /** The list under the name the list screen's loader reads (talsatra.ui.RefreshListCoroutine). */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ActivityAfterClassHomeworkBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // Plain findViewById is used here, so a view absent from the layout leaves its field null
        // rather than raising an error.
        this.layoutToolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        this.rvWorkbookPageRecord = rootView.findViewById(R.id.rvWorkbookPageRecord);
        // This is the same instance as rvWorkbookPageRecord, so setting an adapter through either
        // name affects the one list.
        this.recyclerView = this.rvWorkbookPageRecord;
        this.layoutListEmpty = databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.layoutListEmpty));
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAfterClassHomeworkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityAfterClassHomeworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach set to false and is added by hand only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_after_class_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAfterClassHomeworkBinding bind(View rootView) {
        // The root must be the layout's LinearLayout; any other view type throws
        // ClassCastException here.
        return new ActivityAfterClassHomeworkBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
