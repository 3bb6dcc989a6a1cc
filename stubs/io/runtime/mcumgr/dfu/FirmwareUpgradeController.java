// Stands in for mcumgr-android's io.runtime.mcumgr.dfu.FirmwareUpgradeController (not served here): the
// handle of a running upgrade that FirmwareUpgradeCallback.onUpgradeStarted hands over.
package io.runtime.mcumgr.dfu;

public interface FirmwareUpgradeController {
}
