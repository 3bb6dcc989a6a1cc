package net.ellazo;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.pen.common.UserSession;

import com.welrora.xzwy.mvvm.user.activity.LoginActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

import user.repository.UserViewModel;

/**
 * A request of a logged-in user (the profile load of the user screens) that the server refuses because the
 * login has ended ends the session: the stored user is cleared and the login screen opens on a new task.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginExpiredHandlerTest extends UserScreens {
    /**
     * Takes the next recorded activity start and checks three things: it targets LoginActivity, it
     * carries FLAG_ACTIVITY_CLEAR_TASK, and the stored user is null.
     */
    private static void assertSessionEnded() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the start from the recorded queue, so a second call in
        // the same test waits for a new start instead of seeing this one again.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // A non-zero bitwise AND only proves this flag is set; any other flags on the intent are
        // not checked.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserSession.UserAccess.loadCurrentUser());
    }

    @Test
    public void answers1122And1158EndTheSession() throws Exception {
        logIn("demo", "123456");
        StandIns.backend().endLogin("200001");
        new UserViewModel().loadUserInfo();
        assertSessionEnded();

        // The second case starts from a fresh login, because the first case ended the session.
        logIn("teacher", "654321");
        UserViewModel viewModel = new UserViewModel();
        viewModel.deleteAccount();
        // Loading the profile before the delete has succeeded could race it, so the test waits for
        // a success state first.
        waitFor(() -> viewModel.getDeleteLiveData().getValue() != null && viewModel.getDeleteLiveData().getValue().isSuccess());
        viewModel.loadUserInfo();
        assertSessionEnded();
    }

    @Test
    public void http403EndsTheSession() throws Exception {
        logIn("demo", "123456");
        StandIns.backend().forbid("200001");
        new UserViewModel().loadUserInfo();
        assertSessionEnded();
    }
}
