/*
 * Tears down BLE connections for a device and then every connection held by the shared
 * ConnectionManager; it is posted as a Runnable onto the main looper.
 */
package app.ble;

import ble.connection.BleConnection;
import ble.connection.ConnectionManager;

import com.tstudy.blepenlib.data.BleDevice;

import java.util.Map;

public final class DisconnectTask implements Runnable {
    public final BleDevice device;

    public DisconnectTask(BleDevice device) {
        this.device = device;
    }

    @Override
    public final void run() {
        // Nothing happens when dataHandler is null. Otherwise the device is disconnected and its
        // connection closed, and the manager is read again before the final cleanup.
        BlePenManager instance = BlePenManager.InstanceHolder.INSTANCE;
        BleDevice bleDevice = this.device;
        ConnectionManager connections = instance.dataHandler;
        if (connections != null) {
            if (bleDevice != null) {
                connections.disconnect(bleDevice);
            }
            instance.dataHandler.obtainConnection(bleDevice).close();
            ConnectionManager current = instance.dataHandler;
            if (current != null) {
                // destroy every remaining connection
                synchronized (current) {
                    for (Map.Entry<String, BleConnection> entry : current.connections.entrySet()) {
                        entry.getValue().destroy();
                    }
                    current.connections.clear();
                }
                instance.dataHandler.reset();
            }
        }
    }
}
