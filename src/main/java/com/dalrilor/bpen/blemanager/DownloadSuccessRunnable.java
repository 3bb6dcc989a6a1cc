/*
 * Queued after a firmware download completes; its run tells the update callback the download
 * succeeded.
 */
package com.dalrilor.bpen.blemanager;

class DownloadSuccessRunnable implements Runnable {
    final DownloadListener2 listener;

    public DownloadSuccessRunnable(DownloadListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.parent.outer.otaUpdateCallback.downloadSucesscallback();
    }
}
