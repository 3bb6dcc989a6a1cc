/*
 * Agree button on the splash screen. It stores false in privacyPolicyStatus, whose default is
 * true, and then lets the activity move on to its next page.
 */
package ui.main;

import android.view.View;

import com.welrora.xzwy.mvvm.normal.activity.SplashActivity;

import app.pen.common.PreferenceDelegate;
import app.pen.common.PropertyRefs;

public final class PrivacyAgreeClickListener implements View.OnClickListener {

    public final SplashActivity activity;

    @Override
    public final void onClick(View v) {
        PropertyRefs.INSTANCE.getClass();
        new PreferenceDelegate<>("privacyPolicyStatus", true).setValue(PropertyRefs.properties[2], false);
        this.activity.navigateToNextPage();
    }
    public PrivacyAgreeClickListener(SplashActivity activity) {
        this.activity = activity;
    }
}
