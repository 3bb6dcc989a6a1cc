/*
 * Binds the competition writing layout: toolbar include, activity name, countdown text, list of
 * written words and clear-button container. The constructor first hands the stroke view, a
 * HandWriteView found by id, to the superclass. It then fills its own fields by id from the root
 * LinearLayout, and a missing id leaves its field null. The stroke view gets no field in this
 * class.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_wirte_competition.xml: the competition writing screen (WriteCompetitionActivity). */
public final class ActivityWirteCompetitionBinding extends databinding.ActivityWriteCompetitionBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.IncludeToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvActivityName;
    public final androidx.appcompat.widget.AppCompatTextView countdownText;
    public final androidx.recyclerview.widget.RecyclerView rvWroteWords;
    public final android.widget.LinearLayout layoutClear;

    public ActivityWirteCompetitionBinding(android.widget.LinearLayout rootView) {
        // The super call must be the first statement, so the lookup reads the rootView parameter,
        // not a field.
        super(rootView.<com.welrora.drameren.ui.view.HandWriteView>findViewById(R.id.strokeView));
        this.rootView = rootView;
        this.toolbar = databinding.IncludeToolbarBinding.bind(rootView.findViewById(R.id.toolbar));
        this.tvActivityName = rootView.findViewById(R.id.tvActivityName);
        this.countdownText = rootView.findViewById(R.id.countdownText);
        this.rvWroteWords = rootView.findViewById(R.id.rvWroteWords);
        // The clear container uses the snake_case id layout_clear, unlike its neighbours.
        this.layoutClear = rootView.findViewById(R.id.layout_clear);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWirteCompetitionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWirteCompetitionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_wirte_competition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWirteCompetitionBinding bind(View rootView) {
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ActivityWirteCompetitionBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
