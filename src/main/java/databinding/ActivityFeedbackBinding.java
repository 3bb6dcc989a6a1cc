/*
 * Binds the feedback layout: a LinearLayout root with a text field for the message, a RecyclerView
 * for images, a commit button and an included toolbar. The static factories either inflate the
 * layout or take an existing root, and both finish in bind, which resolves the four children once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_feedback.xml: the feedback screen (FeedbackActivity). */
public final class ActivityFeedbackBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnCommit;
    public final androidx.appcompat.widget.AppCompatEditText etFeedback;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final androidx.recyclerview.widget.RecyclerView rvImage;

    public ActivityFeedbackBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnCommit, androidx.appcompat.widget.AppCompatEditText etFeedback, databinding.LayoutToolbarBinding layoutToolbar, androidx.recyclerview.widget.RecyclerView rvImage) {
        this.rootView = rootView;
        this.btnCommit = btnCommit;
        this.etFeedback = etFeedback;
        this.layoutToolbar = layoutToolbar;
        this.rvImage = rvImage;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
        // Without a parent nothing can be attached, so false is the only valid flag.
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attach returns the layout's root rather than the parent, so bind can
        // cast it; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedbackBinding bind(View rootView) {
        // If any of the four ids is missing, the first miss in argument order throws and nothing
        // is constructed; the toolbar include is bound through LayoutToolbarBinding.
        return new ActivityFeedbackBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnCommit),
                (androidx.appcompat.widget.AppCompatEditText) required(rootView, R.id.etFeedback),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.layoutToolbar)),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rvImage));
    }

    /**
     * Throws NullPointerException naming the resource when the id is not found under rootView.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
