/*
 * First screen of the app. It pins the font scale to 1.0, builds its view binding by hand and
 * shows a privacy text whose two key phrases are coloured and clickable. It then either shows the
 * welcome layout, which waits for btnConfirm or btnExit, or goes straight on. initSdkAndStart sets
 * up crash reporting and MobSDK's privacy grant, then routes to LoginActivity or MainActivity by
 * user id. onCreate calls it directly when the stored privacyPolicyStatus value reads false.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivitySplashBinding;
import com.welrora.xzwy.mvvm.user.activity.LoginActivity;

import kotlin.text.StringsKt;
import ui.main.PrivacyAgreeClickListener;
import ui.main.PrivacyDisagreeClickListener;
import app.pen.common.PropertyRefs;
import app.pen.common.PreferenceDelegate;
import app.pen.common.UserSession;
import util.ViewBindingUtils;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends AppCompatActivity {
    public ActivitySplashBinding binding;
    /**
     * The font scale used by both attachBaseContext and getResources, so text on this screen
     * ignores the system font size.
     */
    public final float fixedFontScale;

    public SplashActivity() {
        fixedFontScale = 1.0F;
    }

    @Override
    public final void attachBaseContext(Context context) {
        // With a context, the base becomes a context created from a configuration with fontScale
        // 1.0, so resources loaded through it use that scale; a null context is passed on
        // unchanged.
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.fontScale = fixedFontScale;
            Context context1 = context.createConfigurationContext(configuration);
            super.attachBaseContext(context1);
        } else {
            super.attachBaseContext(context);
        }
    }

    /** The name the confirm listener calls; same as {@link #initSdkAndStart()}. */
    public final void navigateToNextPage() {
        initSdkAndStart();
    }

    public final void initSdkAndStart() {
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false);
        // The grant is submitted only when the status is not already 1, so later starts do not
        // submit it again.
        if (MobSDK.getPrivacyGrantedStatus() != 1) {
            MobSDK.submitPolicyGrantResult(true);
        }
        // A user id equal to "100000" leads to login. Any other value, including null, opens
        // MainActivity, because equals on the literal returns false for null.
        if (!"100000".equals(UserSession.UserAccess.getUserId())) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK empties the task before LoginActivity starts, so Back
            // cannot return to earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        float currentFontScale = configuration.fontScale;
        float fixedScale = this.fixedFontScale;
        // Keep the font scale fixed regardless of the system setting
        if (currentFontScale != fixedScale) {
            configuration.fontScale = fixedScale;
            // A new configuration context is built only when the scales differ. A system scale of
            // 1.3 is replaced by 1.0, while a scale already at 1.0 returns the original Resources.
            resources = createConfigurationContext(configuration).getResources();
        }
        return resources;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A splash that is not the root of its task finishes at once, so starting it on top of an
        // existing task shows nothing and does not restart the flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // i always holds the id being checked, so the exception at the end names the first
        // required view that was missing.
        int i = R.id.btnConfirm;
        MaterialButton button = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnConfirm, view);
        if (button != null) {
            i = R.id.btnExit;
            MaterialButton button1 = (MaterialButton) ViewBindingUtils.findChildViewById(R.id.btnExit, view);
            if (button1 != null) {
                i = R.id.layoutPrivacyPolicy;
                // This layout is only checked for presence; the binding built below takes five
                // views and does not include it.
                if ((LinearLayout) ViewBindingUtils.findChildViewById(R.id.layoutPrivacyPolicy, view) != null) {
                    i = R.id.layoutWelcome;
                    ConstraintLayout layout = (ConstraintLayout) ViewBindingUtils.findChildViewById(R.id.layoutWelcome, view);
                    if (layout != null) {
                        i = R.id.tvPrivacyPolicy;
                        AppCompatTextView view1 = (AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvPrivacyPolicy, view);
                        if (view1 != null) {
                            i = R.id.tvPrivacyPolicyTitle;
                            // Like layoutPrivacyPolicy, this title view must exist but is not
                            // passed into the binding.
                            if ((AppCompatTextView) ViewBindingUtils.findChildViewById(R.id.tvPrivacyPolicyTitle, view) != null) {
                                binding = new ActivitySplashBinding((ConstraintLayout) view, button, button1, layout, view1);
                                setContentView(getBinding().getRoot());
                                String string = getString(R.string.login_privacy_policy1);
                                String string1 = getString(R.string.login_privacy_tips_key1);
                                String string2 = getString(R.string.login_privacy_tips_key2);
                                // Both key strings must occur in the policy text. A missing one
                                // gives index -1, and setSpan rejects a negative start with an
                                // exception.
                                int i1 = StringsKt.indexOf(string, string1, 0, false);
                                int i2 = StringsKt.indexOf(string, string2, 0, false);
                                SpannableString string3 = new SpannableString(string);
                                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
                                ForegroundColorSpan span1 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
                                // Each phrase gets a colour span and a click span over the same
                                // range. For example, a phrase found at 12 with length 6 covers 12
                                // to 18. EXCLUSIVE_INCLUSIVE lets a span grow with text inserted
                                // at its end but not at its start.
                                string3.setSpan(span, i1, string1.length() + i1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                string3.setSpan(span1, i2, string2.length() + i2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                AgreementSpan key1Span = new AgreementSpan(this);
                                PolicySpan key2Span = new PolicySpan(this);
                                string3.setSpan(key1Span, i1, string1.length() + i1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                string3.setSpan(key2Span, i2, string2.length() + i2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                                // Highlight colour 0 is fully transparent, so tapping a phrase
                                // shows no background. LinkMovementMethod is what lets the click
                                // spans receive touches.
                                getBinding().tvPrivacyPolicy.setHighlightColor(0);
                                getBinding().tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
                                getBinding().tvPrivacyPolicy.setText(string3);
                                ActivitySplashBinding splashBinding = getBinding();
                                PrivacyAgreeClickListener confirmListener = new PrivacyAgreeClickListener(this);
                                splashBinding.btnConfirm.setOnClickListener(confirmListener);
                                ActivitySplashBinding splashBinding1 = getBinding();
                                PrivacyDisagreeClickListener exitListener = new PrivacyDisagreeClickListener();
                                splashBinding1.btnExit.setOnClickListener(exitListener);
                                // With the default TRUE, the welcome layout is shown and
                                // navigation waits for a button. When the value reads false, SDK
                                // setup and routing run at once.
                                if (new PreferenceDelegate<>("privacyPolicyStatus", Boolean.TRUE).getValue(PropertyRefs.properties[2])) {
                                    getBinding().layoutWelcome.setVisibility(View.VISIBLE);
                                    return;
                                }
                                initSdkAndStart();
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing; the message gives the resource name of
        // the id held in i.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ActivitySplashBinding getBinding() {
        return binding;
    }
}
