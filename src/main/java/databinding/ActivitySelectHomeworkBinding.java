/*
 * Binds the homework picker layout: a pull-to-refresh container around a RecyclerView of workbook
 * page records, an included empty-list layout and an included toolbar, under a LinearLayout root.
 * The list is held under two names, rvWorkbookPageRecord and recyclerView, which are one object.
 * bind resolves each view once and throws on the first missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_select_homework.xml: the homework picker (SelectTalsaTraActivity). */
public final class ActivitySelectHomeworkBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutListEmptyBinding layoutListEmpty;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final androidx.recyclerview.widget.RecyclerView rvWorkbookPageRecord;
    /** The list under the name talsatra.ui.refreshList reads. */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

    /**
     * recyclerView is assigned the same parameter as rvWorkbookPageRecord, so the two fields can
     * never refer to different lists.
     */
    public ActivitySelectHomeworkBinding(android.widget.LinearLayout rootView, databinding.LayoutListEmptyBinding layoutListEmpty, databinding.LayoutToolbarBinding layoutToolbar, androidx.recyclerview.widget.RecyclerView rvWorkbookPageRecord, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.layoutListEmpty = layoutListEmpty;
        this.layoutToolbar = layoutToolbar;
        this.rvWorkbookPageRecord = rvWorkbookPageRecord;
        this.recyclerView = rvWorkbookPageRecord;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySelectHomeworkBinding inflate(LayoutInflater inflater) {
        // A null parent leaves nothing to attach to, so false is passed.
        return inflate(inflater, null, false);
    }

    public static ActivitySelectHomeworkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Without attach the inflater returns the layout root, not the parent, which bind casts to
        // LinearLayout; attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_select_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySelectHomeworkBinding bind(View rootView) {
        // Both included layouts are found by their include ids and bound with their own binding
        // classes before the list and the refresh container are looked up, in that order.
        return new ActivitySelectHomeworkBinding((android.widget.LinearLayout) rootView,
                databinding.LayoutListEmptyBinding.bind(required(rootView, R.id.layoutListEmpty)),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.layoutToolbar)),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rvWorkbookPageRecord),
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) required(rootView, R.id.swipeRefreshLayout));
    }

    /**
     * Throws NullPointerException naming the resource when the id is absent under rootView.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
