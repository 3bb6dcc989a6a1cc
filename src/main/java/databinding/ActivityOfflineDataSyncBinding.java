/*
 * Binds the offline-data import layout: a handwriting view, a RecyclerView of workbook pages, a
 * no-data text, a finish button and an included toolbar. Three views also have second names,
 * handWriteView, recyclerView and emptyView, that hold the same objects as strokeView,
 * rvWorkbookPage and tvNoData, so callers may use either name. bind looks each view up once and
 * fails on the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_offline_data_sync.xml: the offline-data import screen (OfflineDataSyncActivity). */
public final class ActivityOfflineDataSyncBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnComplete;
    public final androidx.recyclerview.widget.RecyclerView rvWorkbookPage;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView;
    public final databinding.LayoutToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvNoData;
    /** The same view as strokeView, under the name other callers read. */
    public final com.welrora.drameren.ui.view.HandWriteView handWriteView;
    /** The same view as rvWorkbookPage, under the name other callers read. */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /** The same view as tvNoData, under the name other callers read. */
    public final androidx.appcompat.widget.AppCompatTextView emptyView;

    /**
     * The alias fields are set from the same parameters, not by a second lookup, so each pair
     * stays identical for the life of the binding.
     */
    public ActivityOfflineDataSyncBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnComplete, androidx.recyclerview.widget.RecyclerView rvWorkbookPage, com.welrora.drameren.ui.view.HandWriteView strokeView, databinding.LayoutToolbarBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvNoData) {
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.rvWorkbookPage = rvWorkbookPage;
        this.strokeView = strokeView;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
        this.handWriteView = strokeView;
        this.recyclerView = rvWorkbookPage;
        this.emptyView = tvNoData;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityOfflineDataSyncBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityOfflineDataSyncBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the layout root itself for bind to cast; the parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.activity_offline_data_sync, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityOfflineDataSyncBinding bind(View rootView) {
        // The included toolbar is looked up by the id toolbar, not layoutToolbar as in the other
        // screens here, so the layout's include tag must carry that id.
        return new ActivityOfflineDataSyncBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnComplete),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rvWorkbookPage),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.toolbar)),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvNoData));
    }

    /**
     * A missing id throws NullPointerException with its resource name, and bind stops there.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
