/*
 * Gives typed access to the twelve HandWriteView cells of the stroke drawing test layout. inflate
 * builds the view tree, bind finds and casts each cell by id, and the constructor keeps them in
 * final fields. Fields, constructor parameters and lookups all follow one order, sorted by name as
 * text rather than by number: 1, 10, 11, 12, then 2 to 9. Any absent id stops binding with a
 * NullPointerException naming that resource.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/test_draw_activity.xml: the stroke drawing test screen (TestDrawActivity). */
public final class TestDrawActivityBinding implements ViewBinding {
    /**
     * The inflated root; bind casts it to LinearLayout, so any other top element makes bind throw
     * ClassCastException.
     */
    public final android.widget.LinearLayout rootView;
    /**
     * Each cell is cast to HandWriteView in bind, so a view of another class under one of these
     * ids throws ClassCastException rather than the missing-view exception.
     */
    public final com.welrora.drameren.ui.view.HandWriteView strokeView1;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView10;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView11;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView12;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView2;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView3;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView4;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView5;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView6;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView7;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView8;
    public final com.welrora.drameren.ui.view.HandWriteView strokeView9;

    /**
     * Parameters follow text order, not number order: the second argument is strokeView10 and the
     * fifth is strokeView2, so a caller counting 1, 2, 3 would wire the cells to the wrong fields
     * without any error.
     */
    public TestDrawActivityBinding(android.widget.LinearLayout rootView, com.welrora.drameren.ui.view.HandWriteView strokeView1, com.welrora.drameren.ui.view.HandWriteView strokeView10, com.welrora.drameren.ui.view.HandWriteView strokeView11, com.welrora.drameren.ui.view.HandWriteView strokeView12, com.welrora.drameren.ui.view.HandWriteView strokeView2, com.welrora.drameren.ui.view.HandWriteView strokeView3, com.welrora.drameren.ui.view.HandWriteView strokeView4, com.welrora.drameren.ui.view.HandWriteView strokeView5, com.welrora.drameren.ui.view.HandWriteView strokeView6, com.welrora.drameren.ui.view.HandWriteView strokeView7, com.welrora.drameren.ui.view.HandWriteView strokeView8, com.welrora.drameren.ui.view.HandWriteView strokeView9) {
        this.rootView = rootView;
        this.strokeView1 = strokeView1;
        this.strokeView10 = strokeView10;
        this.strokeView11 = strokeView11;
        this.strokeView12 = strokeView12;
        this.strokeView2 = strokeView2;
        this.strokeView3 = strokeView3;
        this.strokeView4 = strokeView4;
        this.strokeView5 = strokeView5;
        this.strokeView6 = strokeView6;
        this.strokeView7 = strokeView7;
        this.strokeView8 = strokeView8;
        this.strokeView9 = strokeView9;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout params from the XML are not resolved against a
     * container.
     */
    public static TestDrawActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TestDrawActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here; when attachToParent is true, the addView below does the
        // attaching, and parent must then be non-null.
        View root = inflater.inflate(R.layout.test_draw_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TestDrawActivityBinding bind(View rootView) {
        // Lookups run left to right in this argument order. If strokeView10 and strokeView2 are
        // both absent, the message names strokeView10, because it is looked up second and
        // strokeView2 fifth.
        return new TestDrawActivityBinding((android.widget.LinearLayout) rootView,
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView1),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView10),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView11),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView12),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView2),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView3),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView4),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView5),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView6),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView7),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView8),
                (com.welrora.drameren.ui.view.HandWriteView) required(rootView, R.id.strokeView9));
    }

    private static View required(View rootView, int id) {
        // findViewById matches the root itself or any descendant, so a nested cell is still found.
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the full resource name, for example one ending in
            // "id/strokeView7".
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
