// Stands in for mcumgr-android's io.runtime.mcumgr.dfu.FirmwareUpgradeCallback (not served here): what a
// FirmwareUpgradeManager reports while it uploads, confirms and resets.
package io.runtime.mcumgr.dfu;

import io.runtime.mcumgr.exception.McuMgrException;

public interface FirmwareUpgradeCallback {
    void onUpgradeStarted(FirmwareUpgradeController controller);

    void onStateChanged(FirmwareUpgradeManager.State prevState, FirmwareUpgradeManager.State newState);

    void onUpgradeCompleted();

    void onUpgradeFailed(FirmwareUpgradeManager.State state, McuMgrException error);

    void onUploadProgressChanged(int bytesSent, int imageSize, long timestamp);

    void onUpgradeCanceled(FirmwareUpgradeManager.State state);
}
