package com.google.android.material.textfield;

import android.view.View;

import app.pen.common.PenPermissions;
import app.user.ui.FeedbackPermissionCallback;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.FeedbackActivity;

import permissions.PermissionRequest;

/**
 * The click listener the feedback image grid gives its add slot (kind 2, the only one its caller
 * makes): asks for the image permission, with the same explanation as the profile's album choice,
 * and hands the outcome to FeedbackPermissionCallback, which opens the picker.
 */
public final class j_2 implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public j_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            return;
        }
        FeedbackActivity activity = (FeedbackActivity) target;
        PermissionRequest permissionRequest = new PermissionRequest(activity);
        permissionRequest.addPermission("android.permission.READ_MEDIA_IMAGES");
        permissionRequest.callback = new PenPermissions.PermissionCallback(activity.getString(R.string.common_permission_get_local_message));
        permissionRequest.request(new FeedbackPermissionCallback(activity));
    }
}
