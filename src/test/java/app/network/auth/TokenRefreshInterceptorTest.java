package app.network.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.activity.Utils;
import androidx.test.core.app.ApplicationProvider;
import app.pen.common.UserSession;
import com.welrora.xzwy.api.HttpResponse;
import com.welrora.xzwy.mvvm.model.ServerLoginBean;
import com.welrora.xzwy.room.entity.UserEntity;
import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import net.ellazo.ApiManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.StandIns;

/** The app's Retrofit service against the backend stand-in: a 1123 reply makes the interceptor refresh the token. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class TokenRefreshInterceptorTest {
    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @AfterClass
    public static void stopStandIns() throws Exception {
        ApiManager.current = null;
        // The database stays open: UserSession keeps its DAO for the whole run, which later test classes share.
        UserSession.userDao.clearTable();
        UserSession.currentUser = null;
        StandIns.stop();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        Utils.c = ApplicationProvider.getApplicationContext();
        ApiManager.current = null;
        Map<String, String> form = new HashMap<>();
        form.put("userId", "200001");
        form.put("passwd", "123456");
        // runBlocking drives the suspend API from plain Java: the lambda is the coroutine body,
        // and cont is the continuation the suspend call needs.
        HttpResponse<ServerLoginBean> login = (HttpResponse<ServerLoginBean>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ApiManager.get().getAccountApi().loginServer(form, cont));
        UserEntity user = new UserEntity();
        user.setUserId("200001");
        user.setToken(login.getResult().getToken());
        user.setRefreshToken(login.getResult().getRefreshToken());
        // Saving the user fills UserSession.token, which is then read as the token to expire.
        UserSession.UserAccess.saveUser(user);
        String oldToken = UserSession.token;
        StandIns.backend().expireToken(oldToken);

        HttpResponse<UserEntity> reply = (HttpResponse<UserEntity>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> ApiManager.instance.getAccountApi().getUser(UserSession.userId, oldToken, cont));

        assertEquals(0, reply.getErrorCode());
        assertEquals("Demo Student", reply.getResult().getName());
        assertNotEquals(oldToken, UserSession.token);
        assertEquals(StandIns.backend().tokenOf("200001"), UserSession.UserAccess.getToken());
    }
}
