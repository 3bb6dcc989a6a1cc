// Stands in for the pen vendor SDK's notify helper (NotifyOperator), which Maven Central does not
// serve: selects the notify characteristic and clears the notify timeout (message 17).
package ble.connection;

public final class NotifyOperator extends BleConnector {
    public NotifyOperator(BleConnection connection) {
        super(connection);
    }

    public NotifyOperator selectCharacteristic(String characteristicUuid) {
        withUuid(characteristicUuid);
        return this;
    }

    public void removeNotifyTimeout() {
        handler.removeMessages(17);
    }
}
