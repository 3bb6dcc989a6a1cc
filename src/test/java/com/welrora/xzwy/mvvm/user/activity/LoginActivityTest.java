/*
 * Drives the login screen: after typing credentials and clicking ivPrivacyPolicy, the test clicks
 * the login button. It reads the outcome from the next started activity, the user that UserSession
 * stores and the latest toast. A successful login leads to MainActivity for an existing account,
 * or to profile completion for a new phone, and stores the token the backend issued. A failed
 * login stores no user and starts nothing. Each login test pauses its screen at the end, and the
 * last test checks only how the phone field is formatted.
 */
package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.pen.common.UserSession;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivityLoginBinding;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.room.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** The login screen against the stand-in backend: by password, by SMS code, and a wrong password. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest extends UserScreens {
    @Test
    public void passwordLoginStoresTheUserAndOpensTheMainScreen() throws Exception {
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        ActivityLoginBinding binding = activity.getBinding();
        // Clicked before the account and password are typed, as in the wrong-password test. The
        // SMS-code tests skip this click and fill the phone and code fields instead.
        binding.tvLoginType.performClick();
        binding.etAccount.setText("demo");
        binding.etPassword.setText("123456");
        binding.ivPrivacyPolicy.performClick();
        binding.btnLoginPhone.performClick();

        // Login completes asynchronously. Peeking leaves the intent in place, so
        // getNextStartedActivity can take it afterwards.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserEntity user = UserSession.UserAccess.loadCurrentUser();
        assertEquals("200001", user.getUserId());
        // The stored token must equal the token the backend holds for that id, not merely be
        // non-empty.
        assertEquals(StandIns.backend().tokenOf("200001"), user.getToken());
        // paused as when the user leaves it: its SMS handler is unregistered and hears no later test's codes
        screen.pause();
    }

    @Test
    public void smsCodeLoginOfANewPhoneStoresTheUserAndOpensProfileCompletion() throws Exception {
        String phone = "13700000003";
        // The code is issued on the backend directly, so the send button is never clicked. This
        // phone has no account before the login.
        String code = StandIns.backend().issueSmsCode(phone);
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        ActivityLoginBinding binding = activity.getBinding();
        binding.etPhone.setText(phone);
        binding.etVerifyCode.setText(code);
        binding.ivPrivacyPolicy.performClick();
        binding.btnLoginPhone.performClick();

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A new phone's account goes to profile completion instead of the main screen.
        assertEquals(EditUserNameSexBirthActivity.class.getName(), next.getComponent().getClassName());
        UserEntity user = UserSession.UserAccess.loadCurrentUser();
        assertEquals(phone, user.getPhone());
        // The user id is read from the stored user because the new account's id is assigned only
        // at login.
        assertEquals(StandIns.backend().tokenOf(user.getUserId()), user.getToken());
        screen.pause();
    }

    @Test
    public void aTestNumberWithACodeNeverSentStillNeedsTheSmsCheck() throws Exception {
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        ActivityLoginBinding binding = activity.getBinding();
        // No code was issued for this number, so the check fails with the backend's message and no
        // user is stored.
        binding.etPhone.setText("10000000000");
        binding.etVerifyCode.setText("1234");
        binding.ivPrivacyPolicy.performClick();
        binding.btnLoginPhone.performClick();

        waitFor(() -> "verification code error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserSession.UserAccess.loadCurrentUser());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        screen.pause();
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStoresNoUser() throws Exception {
        org.robolectric.android.controller.ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = screen.get();
        ActivityLoginBinding binding = activity.getBinding();
        binding.tvLoginType.performClick();
        binding.etAccount.setText("demo");
        binding.etPassword.setText("999999");
        binding.ivPrivacyPolicy.performClick();
        binding.btnLoginPhone.performClick();

        // The expected text is read from resources, so the check follows the app's current string.
        String message = ApplicationProvider.getApplicationContext().getString(R.string.password_error);
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(UserSession.UserAccess.loadCurrentUser());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        screen.pause();
    }

    @Test
    public void aSpaceTypedAfterAWholePhoneNumberKeepsItsFormat() throws Exception {
        ActivityLoginBinding binding = Robolectric.buildActivity(LoginActivity.class).setup().get().getBinding();
        // Focus comes first, as it would for a user typing into the field.
        binding.etPhone.requestFocus();
        binding.etPhone.setText("13800000000");
        binding.etPhone.getText().append(" ");
        // Eleven digits are grouped 3, 4, 4, so 13800000000 shows as 138 0000 0000. The appended
        // space is not kept as an extra character.
        assertEquals("138 0000 0000", binding.etPhone.getText().toString());
    }
}
