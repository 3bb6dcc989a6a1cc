/*
 * Binds the set-password layout to typed fields. The layout keeps phone entry, SMS code, password
 * and repeat-password inputs each in its own container. bind casts the inflated root to
 * LinearLayout, and the constructor resolves each view with plain findViewById, so a missing id
 * yields a null field rather than an exception. The SMS-code button is reachable under two fields
 * that refer to one view.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_set_password.xml: the set/reset password and bind-phone screen (SetPasswordActivity). */
public final class ActivitySetPasswordBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final androidx.appcompat.widget.AppCompatTextView tvCurrentBindPhone;
    public final android.widget.LinearLayout llInputPhone;
    public final androidx.appcompat.widget.AppCompatTextView tvPhoneTitle;
    public final com.welrora.xzwy.views.ClearEditText etPhone;
    public final android.widget.LinearLayout llInputSmsCode;
    public final androidx.appcompat.widget.AppCompatEditText etSmsCode;
    public final com.google.android.material.button.MaterialButton btnGetSmsCode;
    public final android.widget.LinearLayout llInputPassword;
    public final androidx.appcompat.widget.AppCompatEditText etInputPassword;
    public final android.widget.LinearLayout llInputPasswordAgain;
    public final androidx.appcompat.widget.AppCompatEditText etInputPasswordAgain;
    public final com.google.android.material.button.MaterialButton btnNext;
    /** The same view as btnGetSmsCode, under the name other callers read. */
    public final com.google.android.material.button.MaterialButton sendCodeButton;

    public ActivitySetPasswordBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutToolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.tvCurrentBindPhone = rootView.findViewById(R.id.tvCurrentBindPhone);
        this.llInputPhone = rootView.findViewById(R.id.llInputPhone);
        this.tvPhoneTitle = rootView.findViewById(R.id.tvPhoneTitle);
        this.etPhone = rootView.findViewById(R.id.etPhone);
        this.llInputSmsCode = rootView.findViewById(R.id.llInputSmsCode);
        this.etSmsCode = rootView.findViewById(R.id.etSmsCode);
        // btn_get_sms_code and btn_next use snake_case ids unlike the rest, so renaming either in
        // the layout means changing these lookups.
        this.btnGetSmsCode = rootView.findViewById(R.id.btn_get_sms_code);
        this.llInputPassword = rootView.findViewById(R.id.llInputPassword);
        this.etInputPassword = rootView.findViewById(R.id.etInputPassword);
        this.llInputPasswordAgain = rootView.findViewById(R.id.llInputPasswordAgain);
        this.etInputPasswordAgain = rootView.findViewById(R.id.etInputPasswordAgain);
        this.btnNext = rootView.findViewById(R.id.btn_next);
        // Must stay after the btnGetSmsCode assignment. Reading a blank final field by simple name
        // before it is assigned in the constructor is a compile error.
        this.sendCodeButton = btnGetSmsCode;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySetPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_set_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySetPasswordBinding bind(View rootView) {
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ActivitySetPasswordBinding((android.widget.LinearLayout) rootView);
    }

    /**
     * Throws NullPointerException with the full resource name when the id is not found under
     * rootView.
     */
    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
