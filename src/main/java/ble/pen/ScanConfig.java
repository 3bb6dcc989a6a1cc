/*
 * Mutable scan settings; by default no filters are set, both flags are off and scanTimeOut is
 * 10000.
 */
package ble.pen;

import java.util.UUID;

public final class ScanConfig {
    public UUID[] serviceUuids = null;
    public String[] deviceNames = null;
    public String deviceMac = null;
    public boolean autoConnect = false;
    public boolean reconnecting = false;
    public long scanTimeOut = 10000L;
}
