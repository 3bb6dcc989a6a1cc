/*
 * Inflates or wraps a course page's word-list layout and keeps typed references to its list and
 * toolbar. inflate creates the tree and calls bind, which fetches each child through required and
 * passes them to the constructor. The constructor only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/course_page_word_list_activity.xml: a course page's word list (CoursePageWordListActivity). */
public final class CoursePageWordListActivityBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final androidx.recyclerview.widget.RecyclerView rvWord;
    public final databinding.LayoutToolbarBinding toolbar;

    public CoursePageWordListActivityBinding(android.widget.LinearLayout rootView, androidx.recyclerview.widget.RecyclerView rvWord, databinding.LayoutToolbarBinding toolbar) {
        this.rootView = rootView;
        this.rvWord = rvWord;
        this.toolbar = toolbar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CoursePageWordListActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CoursePageWordListActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The literal false lets the inflater borrow the parent's layout params without attaching.
        // The conditional addView does the attaching and needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.course_page_word_list_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CoursePageWordListActivityBinding bind(View rootView) {
        return new CoursePageWordListActivityBinding((android.widget.LinearLayout) rootView,
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rvWord),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.toolbar)));
    }

    /**
     * Returns the child with the given id, or throws a NullPointerException whose message ends
     * with the id's full resource name. A layout lacking a view therefore fails at bind time
     * instead of leaving a null field to fail later.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
