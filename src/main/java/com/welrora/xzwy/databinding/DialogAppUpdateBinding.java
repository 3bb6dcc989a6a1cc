/*
 * Keeps typed references to the app update dialog's views: cancel and confirm buttons, a progress
 * row with its bar and text, and the version and update-content texts. inflate inflates the layout
 * detached, adds it to the parent when asked, then calls bind. bind casts the root to LinearLayout
 * and lets the private constructor look up each view by id. Because the constructor is private,
 * inflate and bind are the only ways to build one.
 */
package com.welrora.xzwy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.welrora.xzwy.R;

/** View binding of res/layout/dialog_app_update.xml (the app update dialog); AppUpdateDialog and its download callback read the views. */
public final class DialogAppUpdateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton btnAppUpdateCancel;
    public final MaterialButton btnAppUpdateConfirm;
    public final LinearLayout layoutProgress;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final TextView tvAppVersion;
    public final TextView tvUpdateContent;

    /**
     * Each field is a plain findViewById result, so an id missing from the layout yields null for
     * that field, not an exception.
     */
    private DialogAppUpdateBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnAppUpdateCancel = rootView.findViewById(R.id.btnAppUpdateCancel);
        this.btnAppUpdateConfirm = rootView.findViewById(R.id.btnAppUpdateConfirm);
        this.layoutProgress = rootView.findViewById(R.id.layoutProgress);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.progressText = rootView.findViewById(R.id.progressText);
        this.tvAppVersion = rootView.findViewById(R.id.tvAppVersion);
        this.tvUpdateContent = rootView.findViewById(R.id.tvUpdateContent);
    }

    public static DialogAppUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogAppUpdateBinding bind(View root) {
        return new DialogAppUpdateBinding((LinearLayout) root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
