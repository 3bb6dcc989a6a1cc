/*
 * A Runnable that dismisses the shared loading dialog, so the dismissal can be posted as a task.
 */
package app.user.ui;

import app.ui2.LoadingDialog;

public final class LoadingDismissTask implements Runnable {
    @Override
    public final void run() {
        LoadingDialog loadingDialog = LoadingDialog.dialog;
        LoadingDialog.LoadingDialogs.dismiss();
    }
}
