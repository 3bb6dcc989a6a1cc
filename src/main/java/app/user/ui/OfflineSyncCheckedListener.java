/*
 * Switch listener for the settings screen that stores the new checked state under the
 * offlineDataSync preference, whose default is true, and confirms the change with an on or off
 * toast.
 */
package app.user.ui;

import android.widget.CompoundButton;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.SettingActivity;

import androidx.activity.ToastUtil;

import app.pen.common.PreferenceProperty;
import app.pen.common.PropertyRefs;

public final class OfflineSyncCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int initialValue = SettingActivity.INITIAL_VALUE;
        PropertyRefs.INSTANCE.getClass();
        // The value is written through a PreferenceProperty delegate, with
        // PropertyRefs.properties[0] supplied as the property reference.
        new PreferenceProperty<>("offlineDataSync", Boolean.TRUE).setValue(PropertyRefs.properties[0], isChecked);
        if (isChecked) {
            ToastUtil.showToast(R.string.offline_sync_open);
        } else {
            ToastUtil.showToast(R.string.offline_sync_close);
        }
    }
}
