/*
 * Disagree button. It stores true in privacyPolicyStatus, the same as its default, and then ends
 * the process with exit status 0.
 */
package ui.main;

import android.view.View;

import app.pen.common.PreferenceDelegate;
import app.pen.common.PropertyRefs;

public final class PrivacyDisagreeClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        PropertyRefs.INSTANCE.getClass();
        new PreferenceDelegate<>("privacyPolicyStatus", true).setValue(PropertyRefs.properties[2], true);
        Runtime.getRuntime().exit(0);
    }
}
