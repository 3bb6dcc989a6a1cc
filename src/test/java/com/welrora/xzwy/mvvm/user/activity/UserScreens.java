package com.welrora.xzwy.mvvm.user.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import android.os.Looper;

import androidx.activity.Utils;
import androidx.lifecycle.LiveData;
import androidx.test.core.app.ApplicationProvider;

import app.pelverio.AppPreferences;
import app.pen.common.UserSession;

import com.welrora.xzwy.room.entity.UserEntity;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import net.ellazo.ApiManager;
import net.ellazo.RequestState;

import standin.StandIns;


import user.repository.UserViewModel;

/**
 * Base of the tests of the signed-in screens: before each test the stand-ins, the app context and toasts; after it
 * a clean database and the stand-ins stopped.
 */
public abstract class UserScreens {
    @Before
    public void startStandIns() throws Exception {
        start();
    }

    @After
    public void stopStandIns() throws Exception {
        stop();
    }

    /** What AppApplication.onCreate sets up for these screens, against freshly started stand-ins. */
    public static void start() throws Exception {
        StandIns.start();
        Application app = ApplicationProvider.getApplicationContext();
        com.welrora.xzwy.room.TestDatabase.fresh(app);
        Utils.c = app;
        ApiManager.current = null;
        ui.toast.TestToasts.init(app);
        com.fennevex.evaluation.EvaluationManager.Companion.getInstance().init(app);
        com.welrora.xzwy.DeviceHost.androidId(app);
    }

    /**
     * Forgets what AppApplication.onCreate left, empties the user and pen tables (the database and UserSession's DAO outlive the test in the shared
     * sandbox, so the database stays open) and stops the stand-ins.
     */
    public static void stop() throws Exception {
        ApiManager.current = null;
        // As in a new process, the next AppApplication start (for the tests that run it) sets up again and meets
        // the pen licence check again.
        com.welrora.xzwy.AppApplication.instance = null;
        com.welrora.xzwy.AppApplication.INSTANCE = null;
        app.ble.BlePenManager.getInstance().context = null;
        UserSession.UserAccess.clearAll();
        // Image loads still running (a shown QR code, an avatar) end with the stand-ins that serve them.
        com.bumptech.glide.Glide.tearDown();
        // A prompt's player ends with its test, while its playback thread still runs (Robolectric quits it after).
        app.pen.common.AudioPlayerManager.getInstance().release();
        StandIns.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Signs the seeded user in, the main screen's first-run guide already seen: where the main screen's tests start. */
    public static UserEntity logInPastTheGuide() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        AppPreferences.preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        AppPreferences.preferences.edit().putBoolean("showGuide", false).commit();
        return logIn("demo", "123456");
    }

    /** Logs in with account and password through the login screen's view model and stores the user, as the screen does. */
    public static UserEntity logIn(String account, String password) throws InterruptedException {
        UserViewModel viewModel = new UserViewModel();
        LiveData<RequestState<UserEntity>> state = viewModel.login("", account, 1, password);
        AtomicReference<RequestState<UserEntity>> last = new AtomicReference<>();
        state.observeForever(last::set);
        waitFor(() -> last.get() != null && last.get().isSuccess());
        UserEntity user = last.get().data;
        UserSession.clearAll();
        UserSession.saveUser(user);
        return UserSession.UserAccess.loadCurrentUser();
    }
}
