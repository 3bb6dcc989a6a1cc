/*
 * Wraps the competition round list layout, which has the same views as the competition activity
 * list: a RecyclerView, a refresh container, and the included toolbar and empty-list layouts. bind
 * fetches each view through required and wraps the two included layouts in their bindings before
 * calling the constructor. The constructor passes the refresh container and the empty-list binding
 * to the base class CompetitionRoundActivityBinding and also stores them itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_competition_round.xml: the competition round list (CompetitionRoundActivity). */
public final class ActivityCompetitionRoundBinding extends databinding.CompetitionRoundActivityBinding {
    public final android.widget.LinearLayout rootView;
    /**
     * The round list is found under the id rv_competition_activity, the same id the competition
     * activity layout uses.
     */
    public final androidx.recyclerview.widget.RecyclerView rvCompetitionActivity;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final databinding.LayoutListEmptyBinding layoutListEmpty;

    public ActivityCompetitionRoundBinding(android.widget.LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvCompetitionActivity, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, databinding.LayoutToolbarBinding layoutToolbar, databinding.LayoutListEmptyBinding layoutListEmpty) {
        // The base class is given the refresh container and empty-list binding before this class
        // stores its own references to them.
        super(swipeRefreshLayout, layoutListEmpty);
        this.rootView = rootView;
        this.rvCompetitionActivity = rvCompetitionActivity;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.layoutToolbar = layoutToolbar;
        this.layoutListEmpty = layoutListEmpty;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCompetitionRoundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCompetitionRoundBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_competition_round, parent, false);
        // Added to parent by hand only when requested, because the inflation itself never
        // attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCompetitionRoundBinding bind(View rootView) {
        return new ActivityCompetitionRoundBinding((android.widget.LinearLayout) rootView,
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rv_competition_activity),
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) required(rootView, R.id.swipeRefreshLayout),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.layoutToolbar)),
                databinding.LayoutListEmptyBinding.bind(required(rootView, R.id.layoutListEmpty)));
    }

    /**
     * Throws NullPointerException naming the missing id's resource, so bind stops before any
     * binding is built.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
