/*
 * Callbacks for a pen's connection lifecycle: connecting, status, info updates, errors and
 * disconnection.
 */
package pen.listener;

import com.welrora.drameren.model.PenInfo;

public interface PenConnectionListener {
    void onPenInfoUpdated(PenInfo pen);

    void onPenConnecting();

    void onPenStatusChanged(int i, boolean b);

    void onPenError(String message);

    void onPenDisconnected();
}
