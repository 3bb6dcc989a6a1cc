/*
 * Kotlin one-argument callback that takes a dot count (it must be a Number), stores it on the
 * PenDevice, clears the new-data flag and receive list, and calls loadOfflineData again while
 * offlineDownloading is set.
 */
package app.pen.control;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OfflineStoreDoneCallback extends Lambda implements Function1 {
    public final PenDevice penDevice;

    public OfflineStoreDoneCallback(PenDevice penDevice) {
        super(1);
        this.penDevice = penDevice;
    }

    @Override
    public Object invoke(Object o) {
        int dotCount = ((Number) o).intValue();
        penDevice.receivedDotCount = dotCount;
        penDevice.hasNewData = false;
        penDevice.receiveList.clear();
        if (penDevice.offlineDownloading) {
            penDevice.loadOfflineData();
        }
        return Unit.INSTANCE;
    }
}
