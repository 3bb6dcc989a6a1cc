/*
 * Receives MTU results: a failure is only logged, and a changed MTU is stored in the static
 * BlePenManager.mtu that every connection shares.
 */
package app.ble;

import android.util.Log;

import ble.BleException;
import ble.callback.BleMtuChangedCallback;

public final class MtuCallback extends BleMtuChangedCallback {

    @Override
    public final void onSetMTUFailure(BleException exception) {

        Log.d("BlePenManager_tag", "onSetMTUFailure: " + exception.description);
    }

    @Override
    public final void onMtuChanged(int mtu) {
        BlePenManager.mtu = mtu;
    }
}
