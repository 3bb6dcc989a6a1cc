/*
 * Gives typed access to the school hub layout's views. inflate builds the view tree and bind looks
 * up each required child by id, casts it and stores it in a final field. The toolbar is an
 * included layout, so it is wrapped in its own binding. A missing id stops binding with a
 * NullPointerException naming the resource, so dropping a view from the layout fails at bind time
 * instead of at first use.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/school_main_activity.xml: the school hub (SchoolMainActivity). */
public final class SchoolMainActivityBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; bind casts it to LinearLayout, so the layout's top
     * element must be one.
     */
    public final android.widget.LinearLayout rootView;
    public final androidx.appcompat.widget.AppCompatImageView layoutSchoolAfterClass;
    public final androidx.appcompat.widget.AppCompatImageView layoutSchoolClass;
    /**
     * Binding of the included toolbar, built by calling LayoutToolbarBinding.bind on the view
     * found under id layoutToolbar.
     */
    public final databinding.LayoutToolbarBinding layoutToolbar;

    public SchoolMainActivityBinding(android.widget.LinearLayout rootView, androidx.appcompat.widget.AppCompatImageView layoutSchoolAfterClass, androidx.appcompat.widget.AppCompatImageView layoutSchoolClass, databinding.LayoutToolbarBinding layoutToolbar) {
        this.rootView = rootView;
        this.layoutSchoolAfterClass = layoutSchoolAfterClass;
        this.layoutSchoolClass = layoutSchoolClass;
        this.layoutToolbar = layoutToolbar;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static SchoolMainActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SchoolMainActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params; attaching
        // is done by addView below, and attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.school_main_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SchoolMainActivityBinding bind(View rootView) {
        // Java evaluates these arguments left to right, so when several ids are missing the
        // exception names the first in this order, for example layoutSchoolAfterClass before
        // layoutSchoolClass.
        return new SchoolMainActivityBinding((android.widget.LinearLayout) rootView,
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.layoutSchoolAfterClass),
                (androidx.appcompat.widget.AppCompatImageView) required(rootView, R.id.layoutSchoolClass),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.layoutToolbar)));
    }

    private static View required(View rootView, int id) {
        // findViewById checks the root itself and then all its descendants, returning the first
        // match.
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName gives the full "package:id/entry" form for the message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
