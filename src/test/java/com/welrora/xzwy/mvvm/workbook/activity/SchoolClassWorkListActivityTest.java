/*
 * Commits two pages of work for the pupil straight through the backend's HTTP endpoint: page 7 to
 * classroom 401 with teacher 200002, and page 8 with no class. The test then opens the class work
 * list for classroom 401 and expects it to show only page 7.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.pen.common.UserSession;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The class work list of a school class (opened from the school-class list) loads the works the signed-in pupil
 * committed to that class (GET homework/room/homeworks/), not the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SchoolClassWorkListActivityTest extends UserScreens {

    /**
     * Posts a form to the server URL from the xzwy.url.server system property plus the path. The
     * response is closed unread and its status is not checked, so a failed commit shows only later
     * as a wrong list.
     */
    private static void post(String path, FormBody body) throws Exception {
        // The try block is empty; it exists so that try-with-resources closes the response.
        try (Response ignored = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("xzwy.url.server") + path).post(body).build()).execute()) {
        }
    }

    @Test
    public void theClassWorkListShowsTheWorksCommittedToTheClass() throws Exception {
        // The seeded pupil signs in, and one page of work is committed to class room 401 and one outside any class.
        UserScreens.logIn("demo", "123456");
        // The userId and token are the ones logIn stored in UserSession.
        post("homework/homework/commit/", new FormBody.Builder()
                .add("userId", UserSession.UserAccess.userId).add("token", UserSession.UserAccess.token)
                .add("bookId", "1").add("pageId", "7").add("teacherId", "200002").add("classroomId", "401").build());
        // This commit has no teacherId or classroomId, so it belongs to no class.
        post("homework/homework/commit/", new FormBody.Builder()
                .add("userId", UserSession.UserAccess.userId).add("token", UserSession.UserAccess.token)
                .add("bookId", "1").add("pageId", "8").build());

        // The extras use the keys that SchoolClassActivity sends (classRoomId, teacherId,
        // endTime); startTime and endTime are passed as ints.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SchoolClassWorkListActivity.class)
                .putExtra("teacherId", "200002").putExtra("classRoomId", "401")
                .putExtra("startTime", 1735689600).putExtra("endTime", 2000000000);
        SchoolClassWorkListActivity activity = Robolectric.buildActivity(SchoolClassWorkListActivity.class, intent)
                .setup().get();

        RecyclerView list = activity.getBinding().recyclerView;
        // The wait returns once any row is present; the next assertion then requires exactly one.
        // If the list also held page 8, the count would be 2 and the test would fail.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // Measuring and laying out the list creates its child views so that row 0 can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        // The only row must be the class-bound commit, page 7.
        TextView page = list.getChildAt(0).findViewById(R.id.tvPageId);
        assertEquals("7", page.getText().toString());
    }
}
