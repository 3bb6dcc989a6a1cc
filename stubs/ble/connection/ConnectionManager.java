// Stands in for the pen vendor SDK's connection registry (ble.connection.ConnectionManager), which
// Maven Central does not serve: one BleConnection a device, keyed by MAC.
package ble.connection;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.HashMap;
import java.util.Map;

public class ConnectionManager {
    public final Map<String, BleConnection> connections = new HashMap<>();

    public synchronized BleConnection buildConnection(BleDevice device) {
        BleConnection connection = new BleConnection(device);
        BleConnection old = connections.put(device.getMac(), connection);
        if (old != null) {
            old.destroy();
        }
        return connection;
    }

    public synchronized BleConnection getConnection(BleDevice device) {
        return device == null ? null : connections.get(device.getMac());
    }

    /** The registered connection, or a new unregistered one for the device. */
    public synchronized BleConnection obtainConnection(BleDevice device) {
        BleConnection connection = getConnection(device);
        return connection != null ? connection : new BleConnection(device);
    }

    public synchronized void disconnect(BleDevice device) {
        BleConnection connection = connections.get(device.getMac());
        if (connection != null) {
            connection.disconnect();
        }
    }

    public synchronized void reset() {
        connections.clear();
    }
}
