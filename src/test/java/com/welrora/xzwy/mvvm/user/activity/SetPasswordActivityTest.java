/*
 * Tests the forgot-password screen from start to finish. The test enters a phone number, requests
 * an SMS code, reads the code the backend recorded for that number, types the new password twice
 * and submits. It then checks three results: the screen finishes, the latest toast is the
 * password-set string, and the backend's stored user holds the new password. Requests answer off
 * the main thread, so each wait goes through UserScreens.waitFor.
 */
package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.welrora.xzwy.R;
import com.welrora.xzwy.databinding.ActivitySetPasswordBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/** Forgot password: the phone's SMS code, then the new password twice, set on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SetPasswordActivityTest extends UserScreens {
    @Test
    public void forgottenPasswordIsSetOnTheServer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, SetPasswordActivity.class).putExtra("sourceType", 0);
        // setup() runs the activity through create, start and resume, so the binding exists and
        // the screen is resumed; pause() at the end relies on that.
        org.robolectric.android.controller.ActivityController<SetPasswordActivity> screen = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup();
        SetPasswordActivity activity = screen.get();
        ActivitySetPasswordBinding binding = activity.getBinding();
        binding.etPhone.setText("13800000001");
        binding.btnGetSmsCode.performClick();
        // The code exists only once the request reaches the backend; waitFor idles the main looper
        // every 20 ms until smsCode is non-null, and fails after 10 s.
        waitFor(() -> StandIns.backend().smsCode("13800000001") != null);
        binding.etSmsCode.setText(StandIns.backend().smsCode("13800000001"));
        binding.etInputPassword.setText("abc789");
        binding.etInputPasswordAgain.setText("abc789");
        binding.btnNext.performClick();

        // The screen finishes only after the server accepts the change, so the toast and backend
        // checks after this line see the final state.
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.password_set_succeed), ShadowToast.getTextOfLatestToast());
        // The account behind this phone is user 200001, so its stored passwd field must now equal
        // the new password.
        assertEquals("abc789", StandIns.backend().user("200001").get("passwd").getAsString());
        // paused as when the user leaves it: its SMS handler is unregistered and hears no later test's codes
        screen.pause();
    }
}
