package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.activity.Utils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.pen.common.UserSession;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welrora.xzwy.R;

import net.ellazo.ApiManager;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandIns;

import ui.toast.ToastManager;
import ui.toast.ToastStrategy;
import ui.toast.style.DefaultToastStyle;
import ui.toast.style.ToastStyleWrapper;

/**
 * Waits on app/paging/PenBaseActivity and app/workbook2/SchoolClassWorkListSource (launcher): the
 * class work list of a school class loads the works the signed-in pupil committed to that class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchoolClassWorkListActivityTest {
    @Before
    public void setUp() throws Exception {
        StandIns.start();
        Application app = ApplicationProvider.getApplicationContext();
        Utils.c = app;
        ApiManager.current = null;
        ToastManager.application = app;
        ToastStrategy strategy = new ToastStrategy();
        ToastManager.strategy = strategy;
        strategy.application = app;
        ToastManager.style = new ToastStyleWrapper(new DefaultToastStyle());
    }

    @After
    public void tearDown() {
        ApiManager.current = null;
        StandIns.stop();
    }

    private JsonObject post(String path, FormBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("xzwy.url.server") + path).post(body).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @Test
    public void theClassWorkListShowsTheWorksCommittedToTheClass() throws Exception {
        // The seeded pupil signs in, and one page of work is committed to class room 401 and one
        // outside any class.
        JsonObject login = post("account/user/login/", new FormBody.Builder()
                .add("account", "demo").add("passwd", "123456").add("type", "1").build());
        JsonObject result = login.getAsJsonObject("result");
        UserSession.UserAccess.userId = result.get("userId").getAsString();
        UserSession.UserAccess.token = result.get("token").getAsString();
        post("homework/homework/commit/", new FormBody.Builder()
                .add("userId", UserSession.UserAccess.userId).add("token", UserSession.UserAccess.token)
                .add("bookId", "1").add("pageId", "7").add("teacherId", "200002").add("classroomId", "401").build());
        post("homework/homework/commit/", new FormBody.Builder()
                .add("userId", UserSession.UserAccess.userId).add("token", UserSession.UserAccess.token)
                .add("bookId", "1").add("pageId", "8").build());

        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SchoolClassWorkListActivity.class)
                .putExtra("teacherId", "200002").putExtra("classRoomId", "401")
                .putExtra("startTime", 1735689600).putExtra("endTime", 2000000000);
        SchoolClassWorkListActivity activity = Robolectric.buildActivity(SchoolClassWorkListActivity.class, intent)
                .setup().get();

        RecyclerView list = activity.getBinding().recyclerView;
        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(1, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        TextView page = list.getChildAt(0).findViewById(R.id.tvPageId);
        assertEquals("7", page.getText().toString());
    }
}
