package com.welrora.xzwy.mvvm.test;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import app.color.ColorUtils;

import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.mvvm.workbook.activity.PenWritingScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import pen.standin.StandInPen;

/**
 * The developer's drawing screen (started by intent): once the pen has written on book 21, whose config the app then
 * fetches from the backend, it draws the stroke groups of assets/test/test.json on that book's page 1 and its first
 * box, one group a view, each stroke in its own colour.
 */
@RunWith(RobolectricTestRunner.class)
// A phone's screen (as the start command's): the cells are wide enough that a stroke has pixels of its full colour.
@Config(application = AppApplication.class, qualifiers = "w411dp-h891dp-xxhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestDrawActivityTest extends PenWritingScreens {

    @Test
    public void afterWritingOnBook21TheScreenDrawsTheStrokeGroups() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        UserScreens.logIn("demo", "123456");
        downloadsInProcess(app);
        StandInPen pen = new StandInPen("TD-0021", "A8:90:42:00:00:21");
        connect(app, pen);
        // Raw page 8221 (1536.1.3.13), book 21's page 1: the pen screen brings the book and opens its page.
        pen.page = new int[] {1536, 1, 3, 13};
        penDownOpensAPage(pen, 800, 1600, 900, 1700);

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
