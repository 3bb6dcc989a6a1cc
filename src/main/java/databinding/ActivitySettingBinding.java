/*
 * Binds the settings layout: a toolbar, rows for user info, password reset, cache clearing, about
 * and account deletion, an offline sync switch, texts for cache size and app version, a red dot
 * view and a logout button. Unlike the other bindings here, every lookup happens inside the
 * constructor with plain findViewById. bind only casts the root and passes it on.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.welrora.xzwy.R;

/** View binding of res/layout/activity_setting.xml: the settings screen (SettingActivity). */
public final class ActivitySettingBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final databinding.LayoutToolbarBinding layoutToolbar;
    public final android.widget.LinearLayout llUserInfo;
    public final android.widget.LinearLayout llPasswordReset;
    public final androidx.appcompat.widget.SwitchCompat offlineSyncSwitch;
    public final android.widget.LinearLayout llClearCache;
    public final androidx.appcompat.widget.AppCompatTextView tvCacheSize;
    public final android.widget.LinearLayout llAbout;
    public final android.view.View redPoint;
    public final androidx.appcompat.widget.AppCompatTextView tvAppVersion;
    public final android.widget.LinearLayout llAccountDel;
    public final com.google.android.material.button.MaterialButton btnLogout;

    /**
     * A view absent from the layout leaves its field null instead of throwing; each result is cast
     * to its field's type, so a mismatched widget throws ClassCastException here. layoutToolbar is
     * built by passing the include's root to LayoutToolbarBinding.bind.
     */
    public ActivitySettingBinding(android.widget.LinearLayout rootView) {
        this.rootView = rootView;
        this.layoutToolbar = databinding.LayoutToolbarBinding.bind(rootView.findViewById(R.id.layoutToolbar));
        this.llUserInfo = rootView.findViewById(R.id.llUserInfo);
        this.llPasswordReset = rootView.findViewById(R.id.llPasswordReset);
        this.offlineSyncSwitch = rootView.findViewById(R.id.offlineSyncSwitch);
        this.llClearCache = rootView.findViewById(R.id.llClearCache);
        this.tvCacheSize = rootView.findViewById(R.id.tvCacheSize);
        this.llAbout = rootView.findViewById(R.id.llAbout);
        this.redPoint = rootView.findViewById(R.id.redPoint);
        this.tvAppVersion = rootView.findViewById(R.id.tvAppVersion);
        this.llAccountDel = rootView.findViewById(R.id.llAccountDel);
        this.btnLogout = rootView.findViewById(R.id.btnLogout);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False makes the inflater return the layout's own root for the cast in bind; a non-null
        // parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        // The cast is the only check here; a root that is not a LinearLayout throws
        // ClassCastException.
        return new ActivitySettingBinding((android.widget.LinearLayout) rootView);
    }

    private static View required(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }
}
