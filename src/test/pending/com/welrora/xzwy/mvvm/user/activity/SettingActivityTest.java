package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.pen.common.UserSession;
import app.update.CommonDialog;

import com.welrora.xzwy.R;

import databinding.DialogCommonBinding;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings: logging out (after the confirmation) forgets the user and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {
    @Before
    public void setUp() throws Exception {
        UserScreens.start();
        logIn("demo", "123456");
    }

    @After
    public void tearDown() throws Exception {
        UserScreens.stop();
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.getBinding().btnLogout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommonDialog dialog = (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
        assertEquals(activity.getString(R.string.logout_tip), dialog.params.message);
        ((DialogCommonBinding) dialog.binding).btnDialogConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserSession.UserAccess.loadCurrentUser());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
