/*
 * Binds the bind-phone layout to typed fields for the toolbar, phone field, verify code field,
 * send-code button and next button. bind casts the root to LinearLayout. The constructor passes
 * the send-code button to the superclass before filling its own fields by id, and a missing id
 * leaves its field null.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_edit_user_phone.xml: the bind-phone screen (EditUserPhoneActivity). */
public final class ActivityEditUserPhoneBinding extends databinding.EditUserPhoneBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final com.welrora.xzwy.views.ClearEditText etPhone;
    public final androidx.appcompat.widget.AppCompatEditText etVerifyCode;
    public final com.google.android.material.button.MaterialButton btnSendVerifyCode;
    public final com.google.android.material.button.MaterialButton btnNext;

    public ActivityEditUserPhoneBinding(android.widget.LinearLayout rootView) {
        // The super call must come first, so it reads the parameter rather than this.rootView. The
        // button is looked up again for btnSendVerifyCode, and both lookups yield the same view.
        super(rootView.<com.google.android.material.button.MaterialButton>findViewById(R.id.btnSendVerifyCode));
        this.rootView = rootView;
        this.layoutToolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.etPhone = rootView.findViewById(R.id.etPhone);
        this.etVerifyCode = rootView.findViewById(R.id.etVerifyCode);
        this.btnSendVerifyCode = rootView.findViewById(R.id.btnSendVerifyCode);
        this.btnNext = rootView.findViewById(R.id.btnNext);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityEditUserPhoneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityEditUserPhoneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_edit_user_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityEditUserPhoneBinding bind(View rootView) {
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ActivityEditUserPhoneBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
