package app.ble2;

import com.welrora.drameren.model.PenInfo;

import util.k_2;
import util.l_2;

/**
 * Predicate over PenInfo entries, true when the MAC equals the manager's connectedMac.
 */
public final class MacAddressMatcher extends l_2 implements ic.l_2 {
    public final PenManager manager;


    @Override
    public final Object invoke(Object p1 ) {
        // connectedMac is read at each call, not captured when the matcher is built.
        return k_2.a(
                ((PenInfo) p1).getMacAddress(),
                this.manager.connectedMac
        );
    }

    public MacAddressMatcher(PenManager manager) {
        super(1);
        this.manager = manager;
    }
}
