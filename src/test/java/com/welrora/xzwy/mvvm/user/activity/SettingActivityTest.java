package com.welrora.xzwy.mvvm.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.pen.common.UserSession;
import app.update.CommonDialog;

import com.welrora.xzwy.AppApplication;

import databinding.DialogCommonBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandIns;

/**
 * The settings screen: deleting the account (the dialog's delete choice) reaches the server, forgets the user
 * and opens the login screen; logging out forgets the user and opens the login screen.
 * The app's own AppApplication runs (the cache size reads its cache server); the pen licence check in it fails
 * without a licence, which this screen does not need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SettingActivityTest extends UserScreens {
    private SettingActivity activity;

    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private DialogCommonBinding dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        return (DialogCommonBinding) dialog.binding;
    }

    private void opensLoginWithNoUser() {
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(UserSession.UserAccess.loadCurrentUser());
    }

    @Test
    public void deletingTheAccountReachesTheServerAndOpensLogin() throws Exception {
        activity.getBinding().llAccountDel.performClick();
        dialog().btnDialogCancel.performClick();
        waitFor(activity::isFinishing);
        assertTrue(StandIns.backend().user("200001").has("deleted"));
        opensLoginWithNoUser();
    }

    @Test
    public void loggingOutOpensLogin() {
        activity.getBinding().btnLogout.performClick();
        dialog().btnDialogConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        opensLoginWithNoUser();
    }
}
