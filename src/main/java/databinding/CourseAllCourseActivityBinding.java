/*
 * Inflates or wraps the all-courses layout and holds typed references to its list, its
 * pull-to-refresh container, the toolbar and the empty-list view. inflate builds the view tree and
 * hands it to bind. bind looks up each required child by id and passes it to the constructor, and
 * the constructor adds the empty-list binding itself. A missing required view stops construction
 * with a NullPointerException naming the missing id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/course_all_course_activity.xml: the all-courses list (CourseAllCourseActivity). */
public final class CourseAllCourseActivityBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView rvAllCourse;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final databinding.LayoutToolbarBinding toolbar;
    public final databinding.LayoutListEmptyBinding layoutListEmpty;

    public CourseAllCourseActivityBinding(android.widget.LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvAllCourse, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout, databinding.LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.rvAllCourse = rvAllCourse;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
        // Looked up here rather than through required, so it is never checked for presence, and
        // whatever findViewById returns, null included, goes to LayoutListEmptyBinding.bind.
        // Because it is done in the constructor, callers of the public constructor get this field
        // too.
        this.layoutListEmpty = databinding.LayoutListEmptyBinding.bind(rootView.findViewById(R.id.layoutListEmpty));
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CourseAllCourseActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CourseAllCourseActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is done below so that it can be skipped, and with attachToParent true the
        // parent must be non-null.
        View root = inflater.inflate(R.layout.course_all_course_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseAllCourseActivityBinding bind(View rootView) {
        // Arguments are evaluated left to right. The root cast comes first and throws
        // ClassCastException if the root is not a LinearLayout, and the first missing id in the
        // list is the one reported.
        return new CourseAllCourseActivityBinding((android.widget.LinearLayout) rootView,
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rvAllCourse),
                (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) required(rootView, R.id.swipeRefreshLayout),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.toolbar)));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
