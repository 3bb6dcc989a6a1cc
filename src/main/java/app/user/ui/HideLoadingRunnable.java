/*
 * Runnable that dismisses the shared loading dialog when executed.
 */
package app.user.ui;

import app.ui2.LoadingDialog;

public final class HideLoadingRunnable implements Runnable {
    @Override
    public final void run() {
        LoadingDialog dialog = LoadingDialog.dialog;
        // The static LoadingDialogs holder performs the dismissal.
        LoadingDialog.LoadingDialogs.dismiss();
    }
}
