/*
 * Wraps the inflated competition schedule layout and keeps direct references to its root
 * LinearLayout, the list, the pull-to-refresh container and two included sub-layouts, each bound
 * through its own binding class. Every factory ends in bind, which looks each view up once and
 * passes them all to the constructor. No field is queried again afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_competition_schedule.xml: the competition schedule list (CompetitionScheduleActivity). */
public final class ActivityCompetitionScheduleBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutListEmptyBinding layoutListEmpty;
    public final databinding.IncludeToolbarBinding layoutToolbar;
    public final androidx.recyclerview.widget.RecyclerView rvCompetitionActivity;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    /** The same view as layoutToolbar, under the name other callers read. */
    public final databinding.IncludeToolbarBinding titleBar;
    /** The same view as layoutListEmpty, under the name other callers read. */
    public final databinding.LayoutListEmptyBinding emptyLayout;

    /**
     * Stores the views as given; titleBar and emptyLayout receive the very same objects as
     * layoutToolbar and layoutListEmpty, so a change made through either name affects one view.
     */
    public ActivityCompetitionScheduleBinding(android.widget.LinearLayout rootView, databinding.LayoutListEmptyBinding layoutListEmpty, databinding.IncludeToolbarBinding layoutToolbar, androidx.recyclerview.widget.RecyclerView rvCompetitionActivity, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.layoutListEmpty = layoutListEmpty;
        this.layoutToolbar = layoutToolbar;
        this.rvCompetitionActivity = rvCompetitionActivity;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleBar = layoutToolbar;
        this.emptyLayout = layoutListEmpty;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityCompetitionScheduleBinding inflate(LayoutInflater inflater) {
        // With a null parent there is nothing to attach to, so false is the only workable flag
        // here.
        return inflate(inflater, null, false);
    }

    public static ActivityCompetitionScheduleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout's own root, which bind
        // casts to LinearLayout; attaching is done by hand afterwards, and parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_competition_schedule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCompetitionScheduleBinding bind(View rootView) {
        return new ActivityCompetitionScheduleBinding((android.widget.LinearLayout) rootView,
                databinding.LayoutListEmptyBinding.bind(required(rootView, R.id.layoutListEmpty)),
                databinding.IncludeToolbarBinding.bind(required(rootView, R.id.layoutToolbar)),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rv_competition_activity),
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) required(rootView, R.id.swipeRefreshLayout));
    }

    /**
     * Searches rootView and its descendants; a miss throws NullPointerException naming the
     * resource, so bind fails on the first missing id in argument order and never returns a partly
     * filled binding.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
