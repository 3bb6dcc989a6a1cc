/*
 * Wraps the standard-character layout, keeping typed references to its toolbar, text fields,
 * images, two HandWriteView panes and a playback button. bind only casts the root, and the
 * constructor itself looks up every child, so inflate, bind and direct construction all go through
 * the same lookups. No lookup here is checked for presence, so a field is null when the layout
 * lacks its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/course_standard_activity.xml: a standard character's strokes (CourseStandardActivity). */
public final class CourseStandardActivityBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvWord;
    public final androidx.appcompat.widget.AppCompatTextView tvWordStandard;
    public final androidx.appcompat.widget.AppCompatTextView tvPenType;
    public final androidx.appcompat.widget.AppCompatTextView tvStrokeCount;
    public final androidx.appcompat.widget.AppCompatTextView tvStrokeNames;
    public final androidx.appcompat.widget.AppCompatImageView ivPoint;
    public final androidx.appcompat.widget.AppCompatImageView ivOcr;
    public final com.welrora.drameren.ui.view.HandWriteView standardStrokeView;
    public final com.welrora.drameren.ui.view.HandWriteView standardStrokeView1;
    public final com.google.android.material.button.MaterialButton btnPlaybackAgain;

    public CourseStandardActivityBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        // The toolbar binding is built from whatever findViewById returns, null included.
        this.toolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        // findViewById is generic, so each assignment casts to the field's type. A view of another
        // type under the same id throws ClassCastException during construction.
        this.tvWord = rootView.findViewById(R.id.tvWord);
        this.tvWordStandard = rootView.findViewById(R.id.tvWordStandard);
        this.tvPenType = rootView.findViewById(R.id.tvPenType);
        this.tvStrokeCount = rootView.findViewById(R.id.tvStrokeCount);
        this.tvStrokeNames = rootView.findViewById(R.id.tvStrokeNames);
        this.ivPoint = rootView.findViewById(R.id.ivPoint);
        this.ivOcr = rootView.findViewById(R.id.ivOcr);
        this.standardStrokeView = rootView.findViewById(R.id.standardStrokeView);
        this.standardStrokeView1 = rootView.findViewById(R.id.standardStrokeView1);
        this.btnPlaybackAgain = rootView.findViewById(R.id.btnPlaybackAgain);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static CourseStandardActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CourseStandardActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens in the branch below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.course_standard_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CourseStandardActivityBinding bind(View rootView) {
        // The cast is the only check: a root that is not a LinearLayout throws ClassCastException,
        // and missing children show up later as null fields.
        return new CourseStandardActivityBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
