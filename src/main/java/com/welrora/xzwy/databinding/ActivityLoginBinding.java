/*
 * Binds the login layout to typed fields. The layout holds an SMS-code form, an account and
 * password form, and containers for other login routes. bind casts the inflated root to
 * LinearLayout, and the private constructor resolves every view by id without checks, so a missing
 * id leaves its field null. The send-code button is exposed under two fields that point at one
 * view.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;
import com.welrora.xzwy.views.ClearEditText;

/** View binding of res/layout/activity_login.xml (LoginActivity: SMS-code and password login). */
public final class ActivityLoginBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ClearEditText etPhone;
    public final AppCompatEditText etVerifyCode;
    public final AppCompatEditText etAccount;
    public final AppCompatEditText etPassword;
    public final MaterialButton btnSendVerifyCode;
    /** The send-code button under the name the countdown timer uses. */
    public final MaterialButton sendCodeButton;
    public final MaterialButton btnLoginPhone;
    public final MaterialButton btnLoginLocalPhone;
    public final LinearLayout layoutLocalPhone;
    public final LinearLayout layoutVerifyCode;
    public final LinearLayout layoutLoginPhone;
    public final LinearLayout layoutLoginQQ;
    public final LinearLayout layoutLoginWechat;
    public final AppCompatTextView tvForgetPassword;
    public final AppCompatTextView tvLoginType;
    public final AppCompatImageView ivPrivacyPolicy;
    public final AppCompatTextView tvPrivacyPolicy;

    /**
     * Private, so construction always runs through bind.
     */
    private ActivityLoginBinding(LinearLayout rootView) {
        this.rootView = rootView;
        etPhone = rootView.findViewById(R.id.etPhone);
        etVerifyCode = rootView.findViewById(R.id.etVerifyCode);
        etAccount = rootView.findViewById(R.id.etAccount);
        etPassword = rootView.findViewById(R.id.etPassword);
        btnSendVerifyCode = rootView.findViewById(R.id.btnSendVerifyCode);
        // Copies the reference instead of doing a second lookup, so both fields always hold the
        // same value, including both being null when the id is absent.
        sendCodeButton = btnSendVerifyCode;
        btnLoginPhone = rootView.findViewById(R.id.btnLoginPhone);
        btnLoginLocalPhone = rootView.findViewById(R.id.btnLoginLocalPhone);
        layoutLocalPhone = rootView.findViewById(R.id.layoutLocalPhone);
        layoutVerifyCode = rootView.findViewById(R.id.layoutVerifyCode);
        layoutLoginPhone = rootView.findViewById(R.id.layoutLoginPhone);
        layoutLoginQQ = rootView.findViewById(R.id.layoutLoginQQ);
        layoutLoginWechat = rootView.findViewById(R.id.layoutLoginWechat);
        // This id and the next use snake_case resource names while the others use camelCase. The
        // generated R.id names follow activity_login.xml, so a rename there must be matched here.
        tvForgetPassword = rootView.findViewById(R.id.tv_forget_password);
        tvLoginType = rootView.findViewById(R.id.tv_login_type);
        ivPrivacyPolicy = rootView.findViewById(R.id.ivPrivacyPolicy);
        tvPrivacyPolicy = rootView.findViewById(R.id.tvPrivacyPolicy);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false so bind receives the inflated root. A true flag with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View root) {
        // Throws ClassCastException when the inflated root is not a LinearLayout.
        return new ActivityLoginBinding((LinearLayout) root);
    }
}
