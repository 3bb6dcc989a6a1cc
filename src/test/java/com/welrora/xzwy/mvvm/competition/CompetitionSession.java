/*
 * Gives the competition tests a signed-in student. Before each test it binds the app preferences,
 * logs in as 200001 through ApiManager's account API, and saves the returned tokens via
 * UserSession, so the screens' requests go out as that user. until then lets those screens run,
 * pumping the main looper while replies come in on other threads.
 */
package com.welrora.xzwy.mvvm.competition;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.pelverio.AppPreferences;
import app.pen.common.UserSession;

import com.welrora.xzwy.api.HttpResponse;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.mvvm.model.ServerLoginBean;
import com.welrora.xzwy.room.entity.UserEntity;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import net.ellazo.ApiManager;



/** Base of the competition screens' tests: stand-ins running, toasts set up, student 200001 (team 51) signed in. */
public abstract class CompetitionSession extends UserScreens {
    @Before
    public void signInPupil() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The shared preferences named after the package are bound by hand before the user is
        // saved.
        AppPreferences.preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        Map<String, String> form = new HashMap<>();
        form.put("userId", "200001");
        form.put("passwd", "123456");
        // runBlocking calls the suspending loginServer from Java and blocks until it replies; the
        // raw result is cast unchecked.
        HttpResponse<ServerLoginBean> login = (HttpResponse<ServerLoginBean>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ApiManager.get().getAccountApi().loginServer(form, cont));
        UserEntity user = new UserEntity();
        user.setUserId("200001");
        // A failed login leaves no result and throws here, so every competition test fails early.
        user.setToken(login.getResult().getToken());
        user.setRefreshToken(login.getResult().getRefreshToken());
        UserSession.UserAccess.saveUser(user);
    }

    /** Runs the main looper (its clock moving by step each round) until done holds, while replies come from the stand-ins. */
    static void until(BooleanSupplier done, Duration step) throws Exception {
        // 400 rounds with a 25 ms sleep give other threads about 10 seconds of real time to reply.
        for (int i = 0; i < 400; i++) {
            // With a 500 ms step each round also moves the looper clock, so 400 rounds cover 200
            // seconds of screen timers.
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        // Reached only when all 400 checks failed.
        throw new AssertionError("the screen did not get there");
    }
}
