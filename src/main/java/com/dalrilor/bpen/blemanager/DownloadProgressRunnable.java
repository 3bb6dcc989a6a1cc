/*
 * Carries one download progress value from the download thread to the update callback, run through
 * the manager's runOrQueueCallback.
 */
package com.dalrilor.bpen.blemanager;

class DownloadProgressRunnable implements Runnable {
    final DownloadListener2 listener;
    final int progress;

    public DownloadProgressRunnable(DownloadListener2 listener, int progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.parent.outer.otaUpdateCallback.downloadProgresscallback(progress);
    }
}
