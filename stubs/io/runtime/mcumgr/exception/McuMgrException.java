// Stands in for mcumgr-android's io.runtime.mcumgr.exception.McuMgrException (Nordic's McuMgr library, which
// the Maven Central this build reaches does not serve): a failed McuMgr request or a bad firmware image.
package io.runtime.mcumgr.exception;

public class McuMgrException extends Exception {
    public McuMgrException(String message) {
        super(message);
    }

    public McuMgrException(Throwable cause) {
        super(cause);
    }
}
