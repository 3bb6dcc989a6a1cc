package app.ota;

import android.app.Activity;

import com.welrora.xzwy.mvvm.normal.activity.MainActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The app's Nordic DFU service, which the BiBi SDK's OTA manager starts to update a B2/B5 pen's firmware;
 * its notification opens the main screen.
 */
public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return MainActivity.class;
    }
}
