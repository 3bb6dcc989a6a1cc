package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.pen.common.UserSession;
import app.playback.WorkCommitRecordDialog;

import com.liulishuo.filedownloader.FileDownloader;
import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.model.PenDot;
import com.welrora.drameren.model.PenStroke;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;

import databinding.DialogWorkCommitRecordBinding;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import standin.StandIns;

/**
 * The work wall (opened from the home tab) lists the pupil's records from the server (GET homework/homework/list/),
 * newest first, and a tapped record opens its detail screen, which lists the record's commits (GET
 * homework/pushRecord/query/) in a dialog, and draws the record's strokes from its stroke file.
 * The app's own AppApplication runs (its page sources read AppApplication.instance); the pen licence check
 * in it fails without a licence, which this screen does not need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallActivityTest extends UserScreens {

    /** A record of a page, with more fields of the commit (name, value, ...). */
    private static void commit(String bookId, String pageId, String... fields) throws Exception {
        FormBody.Builder body = new FormBody.Builder().add("userId", UserSession.UserAccess.userId)
                .add("token", UserSession.UserAccess.token).add("bookId", bookId).add("pageId", pageId);
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        try (Response ignored = new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("xzwy.url.server") + "homework/homework/commit/").post(body.build()).build()).execute()) {
        }
    }

    /** Two records on the wall; the newest (page 2) is tapped and the detail screen's intent returned. */
    private static Intent openNewestRecord() throws Exception {
        UserScreens.logIn("demo", "123456");
        commit("1", "1");
        commit("1", "2");
        return tapNewestOf(2);
    }

    /** A stroke across the page at y mm, from 20 to 80 mm, as the page cache writes it. */
    private static PenStroke line(float y) {
        PenStroke stroke = new PenStroke();
        stroke.setPage(1);
        for (int x = 20; x <= 80; x += 2) {
            stroke.addDot(new PenDot(x, y, 500f, x == 20 ? DotUnit.DotType.PEN_DOWN : x == 80 ? DotUnit.DotType.PEN_UP : DotUnit.DotType.PEN_MOVE, 2f));
        }
        return stroke;
    }

    private static Intent tapNewestOf(int records) throws Exception {
        WallActivity activity = Robolectric.buildActivity(WallActivity.class).setup().get();
        RecyclerView list = activity.getBinding().rvWorkbookPageRecord;
        waitFor(() -> list.getAdapter().getItemCount() == records);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theWallListsTheRecordsAndOpensOne() throws Exception {
        Intent opened = openNewestRecord();
        assertEquals(WorkbookPageRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkBookPageRecordBean record = opened.getBundleExtra("workBookPageRecordBean").getParcelable("workBookPageRecordBean");
        assertEquals(2, record.getPageId());
    }

    @Test
    public void theRecordDetailListsTheRecordsCommits() throws Exception {
        WorkbookPageRecordDetailActivity detail = Robolectric.buildActivity(WorkbookPageRecordDetailActivity.class,
                openNewestRecord()).setup().get();
        waitFor(() -> detail.getBinding().btnPushRecord.getVisibility() == View.VISIBLE);
        assertEquals("Demo Student", detail.getBinding().tvName.getText().toString());

        detail.getBinding().btnPushRecord.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WorkCommitRecordDialog dialog = (WorkCommitRecordDialog) detail.getSupportFragmentManager().findFragmentByTag("h");
        assertEquals(1, ((DialogWorkCommitRecordBinding) dialog.binding).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void theRecordDetailLoadsTheRecordsStrokes() throws Exception {
        PenWritingScreens.downloadsInProcess(RuntimeEnvironment.getApplication());
        UserScreens.logIn("demo", "123456");
        // a scored box on page 1 of book 1 with its comment, the page's two strokes in the object store
        String bucket = StandIns.backend().bucket();
        StandIns.objectStore().put(bucket, "strokes/1-1.txt", (line(30) + "\n" + line(60) + "\n").getBytes(), "text/plain");
        commit("1", "1", "wholeWordDotFilePath", StandIns.objectStore().url() + bucket + "/strokes/1-1.txt",
                "wholeWords", "[{\"rectId\":1,\"charName\":\"一\",\"recognitionResult\":{\"status\":true,\"score\":90}}]", "comment", "写得好");
        WorkbookPageRecordDetailActivity detail = Robolectric.buildActivity(WorkbookPageRecordDetailActivity.class, tapNewestOf(1)).setup().get();

        // the page image, then the stroke file downloaded, read and drawn on the page
        waitFor(() -> detail.items.size() == 2);
        HandWriteView page = detail.getBinding().strokeView;
        android.graphics.Bitmap drawn = page.getBitmap();
        assertNotEquals(Color.WHITE, drawn.getPixel((int) (50 * page.scale), (int) (30 * page.scale)));
        assertNotEquals(Color.WHITE, drawn.getPixel((int) (50 * page.scale), (int) (60 * page.scale)));
        assertEquals(Color.WHITE, drawn.getPixel((int) (50 * page.scale), (int) (45 * page.scale)));
        FileDownloader.getImpl().unBindService();
    }
}
