package com.welrora.xzwy.mvvm.test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.ble2.PenManager;
import app.book.BookRegistry;
import app.color.ColorUtils;
import app.paging.PenBaseActivityPenDownTest;
import app.pelverio.AppPreferences;

import com.welrora.drameren.model.DotUnit;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import pen.PenModel;

/**
 * The developer's drawing screen (started by intent): once the pen has written on book 21, whose config the app then
 * fetches from the backend, it draws the stroke groups of assets/test/test.json on that book's page 1 and its first
 * box, one group a view, each stroke in its own colour.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestDrawActivityTest extends PenWritingScreens {

    @Test
    public void afterWritingOnBook21TheScreenDrawsTheStrokeGroups() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        AppPreferences.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        AppPreferences.preferences.edit().putBoolean("showGuide", false).commit();
        UserScreens.logIn("demo", "123456");
        BookRegistry.getInstance().books.clear();
        downloadsInProcess((Application) context);
        Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A TD pen's pen-down on book 21's page 1.
        DotUnit dot = PenBaseActivityPenDownTest.penDown(21, 1);
        dot.setPenType(PenModel.PEN_TD.code);
        PenManager.INSTANCE.penCallback.onDot(dot);
        waitFor(() -> BookRegistry.getInstance().getPaper(21, 1) != null);

        TestDrawActivity activity = Robolectric.buildActivity(TestDrawActivity.class).setup().visible().get();
        HandWriteView first = activity.getBinding().strokeView1;
        HandWriteView second = activity.getBinding().strokeView2;
        waitFor(() -> count(first.getBitmap(), ColorUtils.BLACK.color) > 0 && count(second.getBitmap(), ColorUtils.BLUE.color) > 0);
        assertEquals(0, count(first.getBitmap(), ColorUtils.BLUE.color));
        assertEquals(null, activity.getBinding().strokeView3.getBitmap());
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; bitmap != null && y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                n += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }
}
