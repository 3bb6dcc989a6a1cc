/*
 * Binds the nickname editing layout. inflate builds the tree, bind casts its root to LinearLayout,
 * and the private constructor looks up the toolbar, name field and save button by id. Only bind
 * can create an instance, and an id missing from the layout leaves its field null.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

import databinding.LayoutToolbarBinding;

/** View binding of res/layout/activity_edit_user_name.xml: the nickname screen (EditUserNameActivity). */
public final class ActivityEditUserNameBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LayoutToolbarBinding layoutToolbar;
    public final AppCompatEditText etName;
    public final MaterialButton btnSave;

    /**
     * Private, so every instance comes through bind, which performs the root cast.
     */
    private ActivityEditUserNameBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutToolbar = LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.etName = rootView.findViewById(R.id.etName);
        this.btnSave = rootView.findViewById(R.id.btnSave);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEditUserNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditUserNameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_edit_user_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditUserNameBinding bind(View rootView) {
        return new ActivityEditUserNameBinding((LinearLayout) rootView);
    }
}
