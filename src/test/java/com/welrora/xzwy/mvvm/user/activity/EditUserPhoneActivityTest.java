package com.welrora.xzwy.mvvm.user.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.pen.common.UserSession;

import com.welrora.xzwy.room.entity.UserEntity;

import com.welrora.xzwy.databinding.ActivityEditUserPhoneBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * Binding a phone after a third-party sign-in (the login screen opens this screen for an account without one):
 * the phone's SMS code binds the phone to the third-party account on the server, and the user is kept signed in
 * with the phone and the third-party name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditUserPhoneActivityTest extends UserScreens {

    @Test
    public void theVerifiedPhoneIsBoundAndTheUserSignedIn() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Intent intent = new Intent(app, EditUserPhoneActivity.class).putExtra("thirdKey", "wx-open-1")
                .putExtra("thirdType", "1").putExtra("nameKey", "Wei").putExtra("headImgKey", "");
        org.robolectric.android.controller.ActivityController<EditUserPhoneActivity> screen = Robolectric.buildActivity(EditUserPhoneActivity.class, intent).setup();
        EditUserPhoneActivity activity = screen.get();
        ActivityEditUserPhoneBinding binding = activity.getBinding();
        binding.etPhone.setText("13800000099");
        binding.btnSendVerifyCode.performClick();
        waitFor(() -> StandIns.backend().smsCode("13800000099") != null);
        binding.etVerifyCode.setText(StandIns.backend().smsCode("13800000099"));
        binding.btnNext.performClick();

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserEntity user = UserSession.UserAccess.loadCurrentUser();
        assertEquals("13800000099", user.getPhone());
        assertEquals("Wei", user.getName());
        assertEquals("wx-open-1", StandIns.backend().user(user.getUserId()).get("thirdKey").getAsString());
        // paused as when the user leaves it: its SMS handler is unregistered and hears no later test's codes
        screen.pause();
    }
}
