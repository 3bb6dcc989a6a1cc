/*
 * Wraps the inflated competition result layout so callers reach its views through typed final
 * fields instead of repeated lookups. inflate builds the view tree and passes its root to bind.
 * bind resolves each child id through required, which stops with the missing resource name, and
 * hands the views to the constructor. Three of those views are also passed to the superclass
 * constructor.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_competition_result.xml: the competition result screen (WriteCompetitionResultActivity). */
public final class ActivityCompetitionResultBinding extends databinding.ActivityWriteCompetitionResultBinding {
    public final android.widget.FrameLayout rootView;
    public final android.widget.FrameLayout layoutCountDown;
    public final android.widget.LinearLayout layoutResult;
    public final androidx.recyclerview.widget.RecyclerView rvWroteWords;
    public final databinding.IncludeToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvActivityName;
    public final androidx.appcompat.widget.AppCompatTextView tvCorrectAnswer;
    public final androidx.appcompat.widget.AppCompatTextView tvLeftTimeValue;

    public ActivityCompetitionResultBinding(android.widget.FrameLayout rootView, android.widget.FrameLayout layoutCountDown, android.widget.LinearLayout layoutResult, androidx.recyclerview.widget.RecyclerView rvWroteWords, databinding.IncludeToolbarBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvActivityName, androidx.appcompat.widget.AppCompatTextView tvCorrectAnswer, androidx.appcompat.widget.AppCompatTextView tvLeftTimeValue) {
        // Java needs the superclass call first, so the result layout, the countdown layout and the
        // remaining-time text go up from the parameters before any field here is set. The argument
        // order differs from this constructor's own parameter order.
        super(layoutResult, layoutCountDown, tvLeftTimeValue);
        this.rootView = rootView;
        this.layoutCountDown = layoutCountDown;
        this.layoutResult = layoutResult;
        this.rvWroteWords = rvWroteWords;
        this.toolbar = toolbar;
        this.tvActivityName = tvActivityName;
        this.tvCorrectAnswer = tvCorrectAnswer;
        this.tvLeftTimeValue = tvLeftTimeValue;
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityCompetitionResultBinding inflate(LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes from the XML are not turned into
        // layout params. Use the three-argument form when the view will sit in a known container.
        return inflate(inflater, null, false);
    }

    public static ActivityCompetitionResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only to supply layout params, and attaching is always false here.
        // With true, LayoutInflater would return the parent instead of the inflated root, and the
        // cast in bind would target the wrong view.
        View root = inflater.inflate(R.layout.activity_competition_result, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityCompetitionResultBinding bind(View rootView) {
        // Arguments are evaluated left to right, so when several ids are absent, the exception
        // names the first one in this list. The toolbar id passes through required before its
        // nested binding is built. The root cast throws ClassCastException when the layout root is
        // not a FrameLayout.
        return new ActivityCompetitionResultBinding((android.widget.FrameLayout) rootView,
                (android.widget.FrameLayout) required(rootView, R.id.layout_count_down),
                (android.widget.LinearLayout) required(rootView, R.id.layout_result),
                (androidx.recyclerview.widget.RecyclerView) required(rootView, R.id.rv_wrote_words),
                databinding.IncludeToolbarBinding.bind(required(rootView, R.id.toolbar)),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_activity_name),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_correct_answer),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tv_left_time_value));
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        // findViewById searches the root and all its descendants. On a miss, the message carries
        // the id's full resource name in package:type/entry form, as given by getResourceName.
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
