/*
 * Binds the standard word search layout and exposes its views both under their own names and,
 * through the CourseStandardSearchBinding superclass, under the names emptyView, tvWord and
 * resultView. bind fetches its seven children, the toolbar among them, through required in
 * argument order. The constructor passes three of them up before storing the rest, and a layout
 * missing any of them fails in bind with a NullPointerException naming the id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/course_standard_search_activity.xml: the standard word search (CourseStandardSearchActivity). */
public final class CourseStandardSearchActivityBinding extends databinding.CourseStandardSearchBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnConfirm;
    public final com.welrora.xzwy.views.ClearEditText etSearch;
    public final androidx.appcompat.widget.AppCompatImageView ivSearch;
    public final androidx.appcompat.widget.AppCompatSpinner spinnerPenType;
    public final databinding.LayoutToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvWordNone;

    public CourseStandardSearchActivityBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnConfirm, com.welrora.xzwy.views.ClearEditText etSearch, androidx.appcompat.widget.AppCompatImageView ivSearch, androidx.appcompat.widget.AppCompatSpinner spinnerPenType, databinding.LayoutToolbarBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvWord, androidx.appcompat.widget.AppCompatTextView tvWordNone) {
        // Java requires the super call first. It maps tvWordNone to emptyView, tvWord to tvWord
        // and btnConfirm to resultView, so emptyView and tvWordNone, and resultView and
        // btnConfirm, are the same view objects. tvWord has no field of its own in this class.
        super(tvWordNone, tvWord, btnConfirm);
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etSearch = etSearch;
        this.ivSearch = ivSearch;
        this.spinnerPenType = spinnerPenType;
        this.toolbar = toolbar;
        this.tvWordNone = tvWordNone;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CourseStandardSearchActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CourseStandardSearchActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false gives the root the parent's layout params. The branch
        // below attaches it and requires a non-null parent when asked to.
        View root = inflater.inflate(R.layout.course_standard_search_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseStandardSearchActivityBinding bind(View rootView) {
        // If a found view has another type than its cast, for example a plain EditText under
        // etSearch, bind throws ClassCastException rather than the NullPointerException of
        // required.
        return new CourseStandardSearchActivityBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnConfirm),
                (com.welrora.xzwy.views.ClearEditText) required(rootView, R.id.etSearch),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.ivSearch),
                (androidx.appcompat.widget.AppCompatSpinner) required(rootView, R.id.spinnerPenType),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.toolbar)),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvWord),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvWordNone));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
