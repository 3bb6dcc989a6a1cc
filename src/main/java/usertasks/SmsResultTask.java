package usertasks;

import app.user.ui.DismissLoadingRunnable;

/**
 * The phone-binding screen's runnable for an SMS result that is neither complete nor an error: the loading
 * dialog goes, as on the other SMS screens (app.user.ui.DismissLoadingRunnable).
 */
public final class SmsResultTask implements Runnable {
    @Override
    public final void run() {
        new DismissLoadingRunnable().run();
    }
}
