/*
 * Gives typed access to the views of the new-user profile layout: name field, sex and birth rows,
 * complete and skip controls, and an included toolbar. bind looks up each id in constructor order,
 * casts it and passes it to the constructor. tvBirth and tvSex also go to the superclass
 * constructor. Any absent id makes bind throw a NullPointerException naming that resource.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/user_activity_edit_name_sex_birth.xml: the new-user profile screen (EditUserNameSexBirthActivity). */
public final class UserActivityEditNameSexBirthBinding extends databinding.EditUserNameSexBirthBinding {
    /**
     * The inflated root, returned by getRoot; bind casts it to LinearLayout.
     */
    public final android.widget.LinearLayout rootView;
    public final com.google.android.material.button.MaterialButton btnComplete;
    public final androidx.appcompat.widget.AppCompatEditText etName;
    public final android.widget.RelativeLayout layoutBirth;
    public final android.widget.RelativeLayout layoutSex;
    /**
     * Binding of the included toolbar, made by LayoutToolbarBinding.bind from the view under id
     * toolbar.
     */
    public final databinding.LayoutToolbarBinding toolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvBirth;
    public final androidx.appcompat.widget.AppCompatTextView tvSkip;

    /**
     * tvSex is taken here and passed only to super; this class has no field of its own for it.
     * tvBirth goes both to super and to this class's own field.
     */
    public UserActivityEditNameSexBirthBinding(android.widget.LinearLayout rootView, com.google.android.material.button.MaterialButton btnComplete, androidx.appcompat.widget.AppCompatEditText etName, android.widget.RelativeLayout layoutBirth, android.widget.RelativeLayout layoutSex, databinding.LayoutToolbarBinding toolbar, androidx.appcompat.widget.AppCompatTextView tvBirth, androidx.appcompat.widget.AppCompatTextView tvSex, androidx.appcompat.widget.AppCompatTextView tvSkip) {
        // super must run first in a Java constructor, so both text views reach the superclass
        // before any field here is assigned.
        super(tvBirth, tvSex);
        this.rootView = rootView;
        this.btnComplete = btnComplete;
        this.etName = etName;
        this.layoutBirth = layoutBirth;
        this.layoutSex = layoutSex;
        this.toolbar = toolbar;
        this.tvBirth = tvBirth;
        this.tvSkip = tvSkip;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static UserActivityEditNameSexBirthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserActivityEditNameSexBirthBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false; attaching, when requested, is done by addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.user_activity_edit_name_sex_birth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserActivityEditNameSexBirthBinding bind(View rootView) {
        // Arguments are evaluated left to right, so the first missing id in this order is the one
        // reported, for example etName before tvSkip.
        return new UserActivityEditNameSexBirthBinding((android.widget.LinearLayout) rootView,
                (com.google.android.material.button.MaterialButton) required(rootView, R.id.btnComplete),
                (androidx.appcompat.widget.AppCompatEditText) required(rootView, R.id.etName),
                (android.widget.RelativeLayout) required(rootView, R.id.layoutBirth),
                (android.widget.RelativeLayout) required(rootView, R.id.layoutSex),
                databinding.LayoutToolbarBinding.bind(required(rootView, R.id.toolbar)),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvBirth),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvSex),
                (androidx.appcompat.widget.AppCompatTextView) required(rootView, R.id.tvSkip));
    }

    private static View required(View rootView, int id) {
        // findViewById searches the root and all descendants for the id.
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the int id into a readable "package:id/entry" name for the
            // message.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
