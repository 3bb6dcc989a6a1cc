package com.welrora.xzwy.mvvm.competition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.activity.Utils;
import androidx.test.core.app.ApplicationProvider;

import app.pelverio.AppPreferences;
import app.pen.common.UserSession;

import com.welrora.xzwy.api.HttpResponse;
import com.welrora.xzwy.mvvm.model.ServerLoginBean;
import com.welrora.xzwy.room.entity.UserEntity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.ellazo.ApiManager;

import standin.StandIns;

import ui.toast.ToastManager;
import ui.toast.ToastStrategy;
import ui.toast.style.DefaultToastStyle;
import ui.toast.style.ToastStyleWrapper;

/** Test set-up for the competition screens: stand-ins running, toasts set up, student 200001 (team 51) signed in. */
public final class CompetitionSession {
    private CompetitionSession() {
    }

    public static void signIn() throws Exception {
        StandIns.start();
        Application app = ApplicationProvider.getApplicationContext();
        Utils.c = app;
        ToastManager.application = app;
        ToastStrategy strategy = new ToastStrategy();
        ToastManager.strategy = strategy;
        strategy.application = app;
        ToastManager.style = new ToastStyleWrapper(new DefaultToastStyle());
        AppPreferences.preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        ApiManager.current = null;
        Map<String, String> form = new HashMap<>();
        form.put("userId", "200001");
        form.put("passwd", "123456");
        HttpResponse<ServerLoginBean> login = (HttpResponse<ServerLoginBean>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ApiManager.get().getAccountApi().loginServer(form, cont));
        UserEntity user = new UserEntity();
        user.setUserId("200001");
        user.setToken(login.getResult().getToken());
        user.setRefreshToken(login.getResult().getRefreshToken());
        // Held as the session's user without a database row: other test classes close the database that
        // UserSession's DAO belongs to, so the signed-in user must not depend on it.
        UserSession.currentUser = user;
        UserSession.UserAccess.loadCurrentUser();
    }

    static void end() throws Exception {
        ApiManager.current = null;
        StandIns.stop();
        UserSession.currentUser = null;
    }

    /** Runs the main looper (its clock moving by step each round) until done holds, while replies come from the stand-ins. */
    static void until(BooleanSupplier done, Duration step) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("the screen did not get there");
    }
}
