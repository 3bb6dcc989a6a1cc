package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import app.pelverio.AppPreferences;
import app.pen.common.UserSession;
import app.pen.control.PenDevice;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.oss.OssFileManager;
import com.welrora.xzwy.room.AppDatabase;


import model.DotSample;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import pen.standin.StandInPen;

/**
 * The offline data job: the connected pen holds a stroke written while the app was away (saved to its offline file
 * as the pen sends it); the sync screen, opened as the main screen's dialog opens it, reads it back, places it on
 * book 1, page 1, word rect 1, scores it and shows the page in its grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineDataSyncActivityTest extends PenWritingScreens {
    private final StandInPen pen = new StandInPen("TD-0004", "A8:90:42:00:00:04");

    @Test
    public void theStoredStrokeIsScoredAndItsPageShown() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        UserScreens.logIn("demo", "123456");
        AppPreferences.preferences = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        OssFileManager.Companion.getInstance().init(app);
        downloadsInProcess(app);
        connect(app, pen);

        // The pen's offline upload (page 1536.1.2.3 = raw page 8103): raw 800..1000 -> 30..37.5 mm, inside rect 1.
        PenDevice.INSTANCE.stopped = false;
        int[][] dots = {{1, 800, 1600}, {1, 850, 1650}, {1, 900, 1700}, {1, 950, 1750}, {2, 1000, 1800}};
        for (int[] d : dots) {
            PenDevice.INSTANCE.onDotReceived(new DotSample(1, d[0], "1536.1.2.3", d[1], d[2], 100, 1, 1000L, true, 24, 8));
        }
        PenDevice.INSTANCE.onOfflineDataFinished();
        UserScreens.waitFor(() -> PenDevice.INSTANCE.receiveList.isEmpty());

        OfflineDataSyncActivity activity = Robolectric.buildActivity(OfflineDataSyncActivity.class,
                new Intent(app, OfflineDataSyncActivity.class)).setup().get();
        UserScreens.waitFor(() -> activity.getBinding().btnComplete.getVisibility() == View.VISIBLE
                || activity.getBinding().tvNoData.getVisibility() == View.VISIBLE);

        assertEquals(1, activity.pageItems.size());
        assertEquals(View.GONE, activity.getBinding().tvNoData.getVisibility());
        // The stroke's word rect was scored and its result stored.
        assertNotNull(AppDatabase.Companion.getInstance(app).scoreResultDao()
                .getByRect(UserSession.UserAccess.getUserId(), 1, 1, 1, 0).getRecognitionResultBean());
    }
}
