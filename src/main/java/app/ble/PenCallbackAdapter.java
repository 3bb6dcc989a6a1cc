/*
 * Pairs a pen manager with an update callback behind the UpgradeListener interface, holding only
 * the two references and defining no methods of its own.
 */
package app.ble;

import app.pen.control.UpdateCallback;

import ble.callback.OtaUpdateListener;
import ble.callback.UpgradeListener;

public final class PenCallbackAdapter implements UpgradeListener {

    public final BlePenStreamManager pen;
    public final OtaUpdateListener callback;

    public PenCallbackAdapter(BlePenStreamManager pen, UpdateCallback callback) {
        this.pen = pen;
        this.callback = callback;
    }

}
