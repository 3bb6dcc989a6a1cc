package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.pen.common.UserSession;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;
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
 * The work wall (opened from the home tab) lists the pupil's records from the server (GET homework/homework/list/),
 * newest first, and a tapped record opens its detail screen.
 * The app's own AppApplication runs (its page sources read AppApplication.instance); the pen licence check
 * in it fails without a licence, which this screen does not need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WallActivityTest extends UserScreens {

    private static void commit(String pageId) throws Exception {
        FormBody body = new FormBody.Builder().add("userId", UserSession.UserAccess.userId)
                .add("token", UserSession.UserAccess.token).add("bookId", "1").add("pageId", pageId).build();
        try (Response ignored = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("xzwy.url.server") + "homework/homework/commit/").post(body).build()).execute()) {
        }
    }

    @Test
    public void theWallListsTheRecordsAndOpensOne() throws Exception {
        UserScreens.logIn("demo", "123456");
        commit("1");
        commit("2");
        WallActivity activity = Robolectric.buildActivity(WallActivity.class).setup().get();
        RecyclerView list = activity.getBinding().rvWorkbookPageRecord;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WorkbookPageRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkBookPageRecordBean record = opened.getBundleExtra("workBookPageRecordBean").getParcelable("workBookPageRecordBean");
        assertEquals(2, record.getPageId());
    }
}
