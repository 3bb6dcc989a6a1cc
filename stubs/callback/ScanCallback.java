// Stands in for the pen vendor SDK's legacy scan callback (callback.ScanCallback), which Maven Central
// does not serve: the devices found when a scan ends.
package callback;

import java.util.ArrayList;

public abstract class ScanCallback implements BleCallback {
    public abstract void onScanFinished(ArrayList bleDevices);
}
