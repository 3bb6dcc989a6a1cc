// Stands in for the Telink OTA library's update settings (otaconfig.TelinkDfuConfig, not on Maven Central):
// the fields the BiBi OTA manager fills.
package otaconfig;

import java.util.UUID;

public class TelinkDfuConfig {
    public DfuMode mode;
    public String firmwarePath;
    public UUID serviceUuid;
    public UUID characteristicUuid;
    public int pduLength;
    public int readInterval;
    public int timeout;
    public boolean checkCrc;
    public int retryCount;
}
