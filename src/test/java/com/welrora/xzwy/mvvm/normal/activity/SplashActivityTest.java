/*
 * Tests SplashActivity from two starting states. With cleared preferences it shows the welcome
 * layout with the privacy text, and the confirm button starts LoginActivity with a cleared task,
 * stores privacyPolicyStatus as false and finishes. With a user logged in and privacyPolicyStatus
 * already false, setup alone starts MainActivity and finishes the splash.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.pelverio.AppPreferences;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.LoginActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The launcher: the consent screen shows until it is accepted; accepting stores the choice and opens the login
 * screen when nobody is logged in, and a logged-in user with consent given goes straight to the main screen.
 * Waits in src/test/pending until SplashActivity, LoginActivity and MainActivity compile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SplashActivityTest extends UserScreens {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        // Assigns the shared static preferences object to the package-named file and clears it.
        // This way no consent flag left by an earlier test in the same process changes the path
        // the splash takes. Unlike apply, commit finishes the write before returning.
        AppPreferences.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        AppPreferences.preferences.edit().clear().commit();
    }

    @Test
    public void consentThenLoginWhenNobodyIsLoggedIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layoutWelcome).getVisibility());
        assertTrue(splash.getBinding().tvPrivacyPolicy.getText().toString().contains(context.getString(R.string.login_privacy_tips_key1)));

        splash.findViewById(R.id.btnConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK is tested as a bit because the intent may carry other flags as
        // well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The default of true makes this pass only if the click actually stored false.
        assertFalse(AppPreferences.preferences.getBoolean("privacyPolicyStatus", true));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loggedInUserWithConsentGoesStraightToMain() throws Exception {
        UserScreens.logIn("demo", "123456");
        // Stores false, the same value the first test shows the confirm button leaving behind, so
        // this start looks like one after consent.
        AppPreferences.preferences.edit().putBoolean("privacyPolicyStatus", false).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
