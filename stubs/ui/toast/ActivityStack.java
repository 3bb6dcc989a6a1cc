/* Stand-in for the Toaster library (com.hjq.toast), which Maven Central does not serve and which the app
 * inlined under ui.toast: the activity lifecycle hook AppApplication registers; it keeps the activity in
 * front, which this stand-in's toasts do not need beyond that. */
package ui.toast;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityStack implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityStack instance;

    private Activity foreground;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        foreground = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (foreground == activity) {
            foreground = null;
        }
    }
}
