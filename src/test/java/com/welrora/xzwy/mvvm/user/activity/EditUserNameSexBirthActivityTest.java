/*
 * Signs in and fills the profile-completion screen: it sets the name, hands female to the sex
 * callback and picks a date in the picker dialog, then completes. Once the screen finishes with
 * RESULT_OK, the test checks the name, gender and birthday in two places. These are the backend's
 * record for user 200001 and the user that UserSession stores. The birthday is compared with the
 * value the screen itself holds.
 */
package com.welrora.xzwy.mvvm.user.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import app.pen.common.UserSession;

import com.google.gson.JsonObject;
import com.welrora.xzwy.room.entity.UserEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.user.ui.SexTextUpdater;
import options.GenderOptions;
import standin.StandIns;

/** A new user completes the profile: name, sex (the picker's choice), birthday from the date picker. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditUserNameSexBirthActivityTest extends UserScreens {
    @Test
    public void completedProfileReachesTheServerAndTheStoredUser() throws Exception {
        logIn("demo", "123456");
        EditUserNameSexBirthActivity activity = Robolectric.buildActivity(EditUserNameSexBirthActivity.class).setup().get();
        activity.getBinding().etName.setText("Lily");
        // The sex picker hands its choice to the screen's callback.
        new SexTextUpdater(activity).invoke(GenderOptions.Gender.FEMALE);
        activity.getBinding().layoutBirth.performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 5 is June and the row shows 2015-06-01.
        datePicker.updateDate(2015, 5, 1);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the picker's callback, which sets the screen's birthday and the row's text
        // before either is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Compared as text because both the server record and the stored user are read back as
        // strings.
        String birthday = String.valueOf(activity.birthday);
        assertEquals("2015-06-01", activity.getBinding().tvBirth.getText().toString());
        activity.getBinding().btnComplete.performClick();

        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject onServer = StandIns.backend().user("200001");
        assertEquals("Lily", onServer.get("name").getAsString());
        // Female is sent as gender 2.
        assertEquals("2", onServer.get("gender").getAsString());
        assertEquals(birthday, onServer.get("birthday").getAsString());
        UserEntity stored = UserSession.UserAccess.loadCurrentUser();
        assertEquals("Lily", stored.getName());
        assertEquals(2, (int) stored.getGender());
        assertEquals(birthday, stored.getBirthday());
    }
}
