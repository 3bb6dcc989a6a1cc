package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.DownloadTask;
import com.welrora.xzwy.mvvm.model.VersionBean;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdateDialogTest {

    /** The toast set-up AppApplication.onCreate does. */
    @Before
    public void initToasts() {
        Application app = ApplicationProvider.getApplicationContext();
        ui.toast.TestToasts.init(app);
    }

    private FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private AppUpdateDialog show(FragmentActivity activity, VersionBean version, kotlin.jvm.functions.Function0<kotlin.Unit> onCancel) {
        activity.setTheme(R.style.AppTheme);
        AppUpdateDialog dialog = new AppUpdateDialog(version, onCancel);
        dialog.show(activity.getSupportFragmentManager(), AppUpdateDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void laterRunsTheCancelActionAndClosesTheDialog() {
        FragmentActivity activity = host();
        List<String> calls = new ArrayList<>();
        AppUpdateDialog dialog = show(activity, new VersionBean(0, 0, "http://127.0.0.1/app.apk", "2.1.0", "Fixes", ""),
                () -> { calls.add("cancel"); return kotlin.Unit.INSTANCE; });

        assertEquals("V2.1.0", dialog.binding.tvAppVersion.getText().toString());
        assertEquals("Fixes", dialog.binding.tvUpdateContent.getText().toString());
        dialog.binding.btnAppUpdateCancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("cancel"), calls);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void aForcedUpdateHasNoLaterButton() {
        AppUpdateDialog dialog = show(host(), new VersionBean(0, 1, "http://127.0.0.1/app.apk", "2.1.0", "Fixes", ""), null);

        assertEquals(View.GONE, dialog.binding.btnAppUpdateCancel.getVisibility());
        assertFalse(shadowOf(dialog.getDialog()).isCancelable());
    }

    @Test
    public void downloadProgressIsShownAndAnAbortedDownloadCanBeResumed() {
        com.welrora.xzwy.DeviceHost.downloadService(RuntimeEnvironment.getApplication());
        AppUpdateDialog dialog = show(host(), new VersionBean(0, 0, "http://127.0.0.1:9/app.apk", "2.1.0", "Fixes", ""), null);
        dialog.binding.btnAppUpdateConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.binding.layoutProgress.getVisibility());
        assertFalse(dialog.binding.btnAppUpdateConfirm.isClickable());

        DownloadProgressCallback progress = new DownloadProgressCallback(dialog);
        DownloadTask task = new DownloadTask("http://127.0.0.1:9/app.apk", "apk");
        progress.invoke(task, 40f, false);
        assertEquals("40%", dialog.binding.progressText.getText().toString());
        assertEquals(40, dialog.binding.progressBar.getProgress());

        progress.invoke(task, 0f, true);
        assertTrue(dialog.binding.btnAppUpdateConfirm.isClickable());
        assertTrue(dialog.binding.btnAppUpdateCancel.isClickable());
        assertEquals(dialog.getString(R.string.app_update_continue), dialog.binding.btnAppUpdateConfirm.getText().toString());
        // The connection to the downloader's service ends with the test, so no later test meets it.
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
    }
}
