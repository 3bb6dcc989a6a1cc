/*
 * Receives download results for firmware fetched after a version check and forwards each one to
 * the manager's callback through runOrQueueCallback; on success it records the file name and
 * starts the DFU sequence.
 */
package com.dalrilor.bpen.blemanager;

import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.common.DownLoadUtils;

class DownloadListener2 implements DownLoadUtils.DownloadCallback {
    final FirmwareCheckCallback parent;
    final String fileName;

    public DownloadListener2(FirmwareCheckCallback parent, String fileName) {
        this.parent = parent;
        this.fileName = fileName;
    }

    @Override
    public void onSuccess() {
        // startDFU and start5340DFU build the firmware path from this field, so it must be set
        // before startinitDfu runs.
        parent.outer.filename = fileName;
        String address = parent.address;
        if (!parent.pen.isIndfu()) {
            BiBiCommand.upgradePenFirmwareWithProgress(parent.context);
        }

        parent.outer.runOrQueueCallback(new DownloadSuccessRunnable(this));
        parent.outer.startinitDfu(parent.address);
        parent.outer.isUpdateing = false;
    }

    @Override
    public void onProgress(final int progress) {
        OtaUpdateManager manager = parent.outer;
        manager.runOrQueueCallback(new DownloadProgressRunnable(this, progress));
    }

    @Override
    public void onError() {
        parent.outer.isUpdateing = false;
        parent.outer.runOrQueueCallback(new DownloadErrorRunnable(this));
    }
}
