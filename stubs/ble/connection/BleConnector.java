// Stands in for the pen vendor SDK's characteristic selector (ble.connection.BleConnector), which
// Maven Central does not serve: finds a characteristic by UUID on the connection's GATT services.
package ble.connection;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import java.util.UUID;

public class BleConnector {
    public final BleConnection connection;
    public final BluetoothGatt gatt;
    public final Handler handler;
    public BluetoothGattCharacteristic characteristic;

    public BleConnector(BleConnection connection) {
        this.connection = connection;
        this.gatt = connection.gatt;
        this.handler = connection.handler;
    }

    public BleConnector withUuid(String characteristicUuid) {
        characteristic = null;
        if (gatt == null) return this;
        UUID uuid = UUID.fromString(characteristicUuid);
        for (BluetoothGattService service : gatt.getServices()) {
            BluetoothGattCharacteristic found = service.getCharacteristic(uuid);
            if (found != null) {
                characteristic = found;
                break;
            }
        }
        return this;
    }
}
