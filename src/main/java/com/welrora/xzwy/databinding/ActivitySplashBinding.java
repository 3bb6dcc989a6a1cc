/*
 * Holds the splash layout's root, confirm and exit buttons, welcome area and privacy text as final
 * fields. There is no inflate or bind, so the caller passes the views to the constructor, which
 * stores them unchanged.
 */
package com.welrora.xzwy.databinding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** View binding of res/layout/activity_splash.xml (the privacy consent screen); SplashActivity looks the views up. */
public final class ActivitySplashBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton btnConfirm;
    public final MaterialButton btnExit;
    public final ConstraintLayout layoutWelcome;
    public final AppCompatTextView tvPrivacyPolicy;

    /**
     * There are no null checks, so whatever the caller passes, null included, is kept as is.
     */
    public ActivitySplashBinding(ConstraintLayout rootView, MaterialButton btnConfirm, MaterialButton btnExit,
            ConstraintLayout layoutWelcome, AppCompatTextView tvPrivacyPolicy) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnExit = btnExit;
        this.layoutWelcome = layoutWelcome;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
