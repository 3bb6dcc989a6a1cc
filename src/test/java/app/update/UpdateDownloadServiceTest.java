/*
 * Clicks confirm in AppUpdateDialog and checks that the service intent FileDownloader then starts
 * resolves against the app's declared services. The downloader service's binder is registered with
 * the shadow application first so the library's bind gets a connection. The test waits for the
 * start because it happens off the main thread.
 */
package app.update;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.VersionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The update dialog's download starts FileDownloader's service, and the app declares that service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateDownloadServiceTest {
    @Test
    public void theDownloadStartsADeclaredService() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ui.toast.TestToasts.init(app);
        // Robolectric hands the download's connection the service's own binder.
        Class<? extends android.app.Service> downloader = com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, downloader),
                Robolectric.setupService(downloader).onBind(new Intent()));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        // The null cancel action is allowed because only the confirm button is used here.
        AppUpdateDialog dialog = new AppUpdateDialog(new VersionBean(0, 0, "http://localhost:9/app.apk", "2.1.0", "Fixes", ""), null);
        dialog.show(host.getSupportFragmentManager(), AppUpdateDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();

        dialog.binding.btnAppUpdateConfirm.performClick();
        // FileDownloader binds and starts its service from its own thread.
        com.welrora.xzwy.mvvm.user.activity.UserScreens.waitFor(() -> shadowOf(app).peekNextStartedService() != null);

        // resolveService returns null for an intent naming a service the manifest does not
        // declare, so a non-null result shows that the declaration is present.
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(app.getPackageManager().resolveService(service, 0));
    }
}
