package com.welrora.xzwy.mvvm.workbook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.pen.common.UserSession;
import app.update.CommonDialog;

import com.welrora.xzwy.AppApplication;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.normal.activity.MainActivity;
import com.welrora.xzwy.mvvm.user.activity.UserScreens;
import com.welrora.xzwy.room.AppDatabase;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import pen.standin.StandInPen;

/**
 * The offline data job: the pen holds two strokes written while no app was connected, on book 1's pages 1 and 2.
 * Connected through the pen icon, it hands them over when the app asks for offline data; the main screen offers
 * them, and the sync screen it opens reads them back, finds their book from the backend, scores each page and shows
 * both pages in its grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfflineDataSyncActivityTest extends PenWritingScreens {
    private final StandInPen pen = new StandInPen("TD-0004", "A8:90:42:00:00:04");

    @Test
    public void theStoredPagesAreImportedThroughThePensOfflineCommands() throws Exception {
        Application app = signedInWithTransfers();
        // Page 1536.1.2.3 is pen page 8103 (book 1, page 1), 1536.1.2.4 is 8104: raw 800..1000 -> 30..37.5 mm, inside
        // each page's word rect.
        pen.writeOffline(1, 800, 1600, 850, 1650, 900, 1700, 950, 1750);
        pen.page = new int[] {1536, 1, 2, 4};
        pen.writeOffline(2, 800, 1600, 850, 1650, 900, 1700, 950, 1750);

        // The pen runs the newest firmware (1.2.0), so no update is offered before the offline data.
        pen.softwareVersion = new int[] {0x20, 1};
        MainActivity main = openMainScreen(app);
        connectThroughPenIcon(main, pen);
        AtomicReference<CommonDialog> offer = new AtomicReference<>();
        UserScreens.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof CommonDialog && app.getString(R.string.dialog_offline_title).equals(((CommonDialog) f).params.title)) offer.set((CommonDialog) f);
            }
            return offer.get() != null;
        });
        offer.get().binding.btnDialogConfirm.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();

        OfflineDataSyncActivity activity = Robolectric.buildActivity(OfflineDataSyncActivity.class, started).setup().get();
        UserScreens.waitFor(() -> activity.getBinding().btnComplete.getVisibility() == View.VISIBLE
                || activity.getBinding().tvNoData.getVisibility() == View.VISIBLE);

        assertEquals(2, activity.pageItems.size());
        assertEquals(View.GONE, activity.getBinding().tvNoData.getVisibility());
        // The app asked for the offline upload (data mode 1), and the first page's word rect was scored and stored.
        assertEquals(true, pen.written.stream().anyMatch(w -> (w[1] & 0xFF) == 0x12 && w[3] == 1));
        assertNotNull(AppDatabase.Companion.getInstance(app).scoreResultDao()
                .getByRect(UserSession.UserAccess.getUserId(), 1, 1, 1, 0).getRecognitionResultBean());
    }
}
