/*
 * Queued when a firmware download fails; its run reports error code -1 to the update callback.
 */
package com.dalrilor.bpen.blemanager;

class DownloadErrorRunnable implements Runnable {
    final DownloadListener2 listener;

    public DownloadErrorRunnable(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.parent.outer.otaUpdateCallback.onError(-1, "固件下载出错");
    }
}
