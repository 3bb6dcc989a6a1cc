/*
 * Each test logs in, posts three commits straight to the server, and then builds the record-list
 * screen from an intent carrying book 1, course 11 and a bundled page list. Every check waits on
 * the list adapter's item count, because the screen fills it from a network answer that arrives
 * later. A test first waits for the unfiltered count of 2 and then applies one filter: a typed
 * page with the search key, the wheel picker, or the wall toggle tapped twice. It then waits for
 * the count that filter should give. The package-visible open() is also used by the page-record
 * test to reach this screen.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.playback.WheelGradeDialog;
import app.pen.common.UserSession;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import databinding.WorkDialogGradeSelectBinding;

import java.util.ArrayList;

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
 * A workbook's record list (opened from the "my workbooks" tab) loads the pupil's records of that
 * course from the server (GET homework/homework/list/), and the page-number filter asks for one page
 * only; a book with pages picks the page on a wheel instead.
 * The app's own AppApplication runs (its page sources read AppApplication.instance); the pen licence check
 * in it fails without a licence, which these screens do not need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WorkAllRecordListActivityTest extends UserScreens {

    @Before
    public void setUp() throws Exception {
        // Logging in must come first, because commit reads the session's userId and token.
        UserScreens.logIn("demo", "123456");
        // Pages 7 and 8 of book 1 (course 11) and page 1 of book 2 (another course).
        commit("1", "7");
        commit("1", "8");
        // This record belongs to another course, so the course-11 list counts 2 records, not 3.
        commit("2", "1");
    }

    /**
     * Posts outside the app with a new OkHttpClient. The body is never read; try-with-resources
     * only closes the response.
     */
    private static void commit(String bookId, String pageId) throws Exception {
        FormBody body = new FormBody.Builder().add("userId", UserSession.UserAccess.userId)
                .add("token", UserSession.UserAccess.token).add("bookId", bookId).add("pageId", pageId).build();
        try (Response ignored = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("xzwy.url.server") + "homework/homework/commit/").post(body).build()).execute()) {
        }
    }

    /**
     * An empty page list leaves the typed page-number input visible, and most tests use that
     * input.
     */
    static WorkAllRecordListActivity open() {
        return open(new ArrayList<>());
    }

    /**
     * The page list is wrapped in its own Bundle and stored under the same key,
     * "bookPageInfoList", as the extra itself.
     */
    private static WorkAllRecordListActivity open(ArrayList<WorkBookPageInfoBean> bookPages) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WorkAllRecordListActivity.class)
                .putExtra("bookId", "1").putExtra("bookName", "Basic strokes").putExtra("courseId", "11");
        Bundle pages = new Bundle();
        pages.putParcelableArrayList("bookPageInfoList", bookPages);
        intent.putExtra("bookPageInfoList", pages);
        // setup() runs create, start and resume, so the first list request is already under way
        // when this returns.
        return Robolectric.buildActivity(WorkAllRecordListActivity.class, intent).setup().get();
    }

    @Test
    public void theListShowsTheRecordsOfTheWorkbooksCourse() throws Exception {
        WorkAllRecordListActivity activity = open();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Idling the main looper runs any update still queued, so an extra item posted late would
        // show up in the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aPageNumberKeepsOnlyThatPagesRecords() throws Exception {
        WorkAllRecordListActivity activity = open();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        activity.getBinding().pageNumberInput.setText("8");
        // The search editor action stands in for the keyboard's search key, which reloads the list
        // for the typed page.
        activity.getBinding().pageNumberInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only page 8's record is left of the two.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aBookWithPagesPicksThePageOnTheWheel() throws Exception {
        ArrayList<WorkBookPageInfoBean> bookPages = new ArrayList<>();
        // These pages match the committed pages 7 and 8.
        bookPages.add(new WorkBookPageInfoBean("Page 7", 7));
        bookPages.add(new WorkBookPageInfoBean("Page 8", 8));
        WorkAllRecordListActivity activity = open(bookPages);
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // When the book has pages, the typed input is hidden and the wheel is used instead.
        assertEquals(View.GONE, activity.getBinding().pageNumberInput.getVisibility());

        activity.getBinding().titleView.performClick();
        // Idling commits the dialog's fragment transaction so that findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        WheelGradeDialog picker = (WheelGradeDialog) activity.getSupportFragmentManager().findFragmentByTag(WheelGradeDialog.TAG);
        ((WorkDialogGradeSelectBinding) picker.binding).tvConfirm.performClick();
        // Confirming without scrolling selects the first entry, so the title becomes "Page 7", the
        // index is 0, and one record remains.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Page 7", activity.getBinding().titleView.getText().toString());
        assertEquals(0, activity.selectedPageIndex);
    }

    @Test
    public void aPageNumberPastTheIntRangeFiltersNoPageWhenAFilterChanges() throws Exception {
        WorkAllRecordListActivity activity = open();
        RecyclerView list = activity.getBinding().recyclerView;
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        // 99999999999 is larger than Integer.MAX_VALUE (2147483647).
        activity.getBinding().pageNumberInput.setText("99999999999");
        // The wall filter on and off again: each tap reloads the list with the typed page number.
        activity.getBinding().k.performClick();
        // A second tap puts the wall filter back, so only the typed number differs from the start.
        activity.getBinding().k.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both records come back, so the oversized number applied no page filter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The toolbar action, which a valid page shows, stays hidden because no page was taken.
        assertEquals(View.GONE, activity.getBinding().includeToolbar.tvToolbarRight.getVisibility());
    }
}
