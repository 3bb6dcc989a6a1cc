/*
 * Looks up the system Wi-Fi manager through the application context when constructed.
 */
package activityresult;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiLockHolder {

    public WifiLockHolder(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
    }
}
