/*
 * Forwards a version-check failure code and message, unchanged, to the update callback when run
 * through runOrQueueCallback.
 */
package com.dalrilor.bpen.blemanager;

class ErrorRunnable implements Runnable {
    final FirmwareCheckCallback parent;
    final int code;
    final String message;

    public ErrorRunnable(FirmwareCheckCallback parent, int code, String message) {
        this.parent = parent;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        parent.outer.otaUpdateCallback.onError(code,message);
    }
}
