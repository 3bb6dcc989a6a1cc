package com.fennevex.evaluation.http;

import androidx.activity.ToastUtil;

import app.ui2.LoadingDialog;

/**
 * A message shown on the UI thread (kind 1, the avatar upload's failure, the only one its caller
 * makes): closes the loading dialog and shows the upload's error message.
 */
public final class DeferredAction implements Runnable {
    public final String message;
    public final int kind;

    public DeferredAction(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        LoadingDialog.Companion.dismiss();
        ToastUtil.showToast(message);
    }
}
