package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.pen.common.UserSession;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import java.io.File;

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
import org.robolectric.annotation.LooperMode;

/**
 * One workbook page's records, opened from the book's record list with a page chosen: the list starts with the "write again" entry, then the page's records
 * from the server; on a page with no unsent local writing the entry fetches the page's write info
 * (GET homework/write/info/) and opens the writing screen.
 * The app's own AppApplication runs (its page sources read AppApplication.instance); the pen licence check
 * in it fails without a licence, which these screens do not need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WorkbookPageRecordListActivityTest extends UserScreens {

    @Before
    public void setUp() throws Exception {
        UserScreens.logIn("demo", "123456");
        FormBody body = new FormBody.Builder().add("userId", UserSession.UserAccess.userId)
                .add("token", UserSession.UserAccess.token).add("bookId", "1").add("pageId", "2").build();
        try (Response ignored = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("xzwy.url.server") + "homework/homework/commit/").post(body).build()).execute()) {
        }
    }

    @Test
    public void theWriteEntryOpensTheWritingScreenWithThePagesWriteInfo() throws Exception {
        // The book's record list (as the workbook tab opens it): page 2 chosen, its toolbar action opens that page's records.
        WorkAllRecordListActivity book = WorkAllRecordListActivityTest.open();
        assertEquals(View.GONE, book.getBinding().g.tvToolbarRight.getVisibility());
        book.getBinding().pageNumberInput.setText("2");
        book.getBinding().pageNumberInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, book.getBinding().g.tvToolbarRight.getVisibility());
        book.getBinding().g.tvToolbarRight.performClick();
        Intent intent = shadowOf(book).getNextStartedActivity();
        assertEquals(WorkbookPageRecordListActivity.class.getName(), intent.getComponent().getClassName());
        WorkbookPageRecordListActivity activity = Robolectric.buildActivity(WorkbookPageRecordListActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(new File(opened.getStringExtra("writeInfo")).getName().startsWith("1_2"));
    }
}
