// Stands in for the pen vendor SDK's firmware-download request type (ble.callback.UpgradeListener),
// which Maven Central does not serve: a marker the download task is handed.
package ble.callback;

public interface UpgradeListener {
}
