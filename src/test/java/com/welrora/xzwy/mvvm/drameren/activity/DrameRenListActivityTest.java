/*
 * Logs in, then connects and disconnects a pen through the main screen so the history holds
 * exactly one pen that is not connected. The test reads the row's name and MAC, then turns on the
 * list's manage mode to show the delete icon. It deletes the pen and confirms with a direct form
 * post that the pen is gone on the server too. post reaches the server without the app, using the
 * backend's token for user 200001.
 */
package com.welrora.xzwy.mvvm.drameren.activity;

import static com.welrora.xzwy.mvvm.user.activity.UserScreens.logIn;
import static com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pen.standin.StandInPen;
import standin.StandIns;

/** The pen history list: the pen the user connected is listed, and Manage then the delete icon removes it on the server and from the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrameRenListActivityTest extends PenWritingScreens {
    @Before
    public void setUp() throws Exception {
        logIn("demo", "123456");
        // The user has connected pen 9001 ("Pen 1" in the backend's registry) through the main screen's pen icon, and
        // disconnected it (the connected pen's row can not be deleted).
        MainActivity main = openMainScreen(ApplicationProvider.getApplicationContext());
        connectThroughPenIcon(main, new StandInPen("TD-0001", "AA:BB:CC:DD:EE:01"));
        disconnectThroughPenIcon(main);
    }

    private static String post(String path, String name, String value) throws Exception {
        // The form carries userId 200001 and the backend's token for it, plus one named field.
        FormBody form = new FormBody.Builder().add("userId", "200001").add("token", StandIns.backend().tokenOf("200001")).add(name, value).build();
        // The server's base URL comes from the xzwy.url.server system property, with the path
        // appended.
        Request request = new Request.Builder().url(System.getProperty("xzwy.url.server") + path).post(form).build();
        // try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** Lays the list out (the paused looper draws no frames) and returns its first row. */
    private static View firstRow(RecyclerView list) {
        // Exact 480 by 800 specs make the list bind and place its rows without a drawn frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    @Test
    public void listsThePenAndDeletesIt() throws Exception {
        DrameRenListActivity activity = Robolectric.buildActivity(DrameRenListActivity.class).setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = firstRow(list);
        assertEquals("Pen 1", ((TextView) row.findViewById(R.id.tv_pen_name)).getText().toString());
        assertEquals("MAC:AA:BB:CC:DD:EE:01", ((TextView) row.findViewById(R.id.tv_pen_mac)).getText().toString());
        // The delete icon stays invisible until manage mode is on.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_delete).getVisibility());

        activity.getBinding().layoutToolbar.tvToolbarRight.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Manage mode turns the toolbar's right action into the complete label.
        assertEquals(activity.getString(R.string.complete), activity.getBinding().layoutToolbar.tvToolbarRight.getText().toString());
        // The rows are laid out again after the mode change, so the icon is read from the rebound
        // row.
        View delete = firstRow(list).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();

        waitFor(() -> list.getAdapter().getItemCount() == 0);
        JsonObject history = JsonParser.parseString(post("account/pen/history/", "page", "1")).getAsJsonObject();
        // An empty penList on page 1 of the server's history shows the delete reached the server,
        // not just the list.
        assertEquals(0, history.getAsJsonObject("result").getAsJsonArray("penList").size());
    }
}
