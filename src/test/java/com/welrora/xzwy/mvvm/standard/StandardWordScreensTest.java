package com.welrora.xzwy.mvvm.standard;

import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import app.ble.BlePenStreamManager;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.course.CourseStandardActivity;
import com.welrora.xzwy.mvvm.course.CourseStandardSearchActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.oss.OSSConfig;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import pen.standin.StandInPen;
import standin.StandIns;

/**
 * The standard characters (a teacher's row on the Mine tab): the menu's write tile opens the form, the form's
 * character opens the writing screen, and a character written there with the pen is stored in the object store
 * and created on the server (POST account/standardWord/create/); the search tile finds a standard on the server
 * and opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StandardWordScreensTest extends PenWritingScreens {
    private final StandInPen pen = new StandInPen("TD-0004", "A8:90:42:00:00:04");

    @Test
    public void aCharacterWrittenWithThePenBecomesAStandard() throws Exception {
        Application app = signedInWithTransfers();

        StandardMainActivity menu = Robolectric.buildActivity(StandardMainActivity.class).setup().get();
        menu.getBinding().layoutStandardWrite.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        StandardWordActivity form = Robolectric.buildActivity(StandardWordActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // The form loads the standard book (8) from the backend, as the writing screen needs it.
        UserScreens.waitFor(() -> !form.isRequesting);
        form.getBinding().etContent.setText("大");
        form.getBinding().btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent writeIntent = shadowOf(form).getNextStartedActivity();
        assertEquals("大", writeIntent.getStringExtra("word"));

        // The pen is connected, on the standard book's page (1536.1.2.100 = raw page 8200).
        connect(app, pen);
        pen.page = new int[] {1536, 1, 2, 100};

        StandardWordWriteActivity write = Robolectric.buildActivity(StandardWordWriteActivity.class, writeIntent).setup().get();
        for (byte[] f : pen.stroke(1, 800, 1600, 900, 1700, 1000, 1800)) {
            BlePenStreamManager.getInstance().notifyCallback.onCharacteristicChanged(f);
        }
        UserScreens.waitFor(() -> write.getStrokes().size() == 1);

        write.getBinding().toolbar.tvToolbarRight.performClick();
        UserScreens.waitFor(write::isFinishing);
        // Written with a TSD pen (type 5): the strokes go to the TSD standards, and the standard's supplier is 1.
        assertTrue(StandIns.objectStore().keys().stream().anyMatch(k -> k.endsWith(OSSConfig.INSTANCE.getStandardPointsTSDPath() + "大.txt")));
        String query = System.getProperty("xzwy.url.gate") + "account/standardWord/query/?name=大&supplier=1";
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(query).build()).execute()) {
            assertTrue(r.body().string().contains("\"name\":\"大\""));
        }
    }

    @Test
    public void theSearchTileFindsAStandardAndOpensIt() throws Exception {
        UserScreens.logIn("demo", "123456");
        StandardMainActivity menu = Robolectric.buildActivity(StandardMainActivity.class).setup().get();
        menu.getBinding().layoutStandardSearch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CourseStandardSearchActivity search = Robolectric.buildActivity(CourseStandardSearchActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();

        // The first pen type (BBB) holds the store's 大.
        search.getBinding().etSearch.setText("大");
        search.getBinding().ivSearch.performClick();
        UserScreens.waitFor(() -> "大".equals(search.getBinding().tvWord.getText().toString()));
        assertEquals(View.VISIBLE, search.getBinding().btnConfirm.getVisibility());

        search.getBinding().btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(CourseStandardActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("大", opened.getStringExtra("wordName"));
    }
}
