/*
 * Predicate used with removeAll on PenManager's pen list. It returns true when a PenInfo's MAC
 * equals the manager's connectedMac at the moment of the test, using a null-safe comparison.
 */
package app.ble2;

import com.welrora.drameren.model.PenInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class MacAddressMatcher extends Lambda implements kotlin.jvm.functions.Function1 {
    public final PenManager manager;


    @Override
    public final Object invoke(Object p1 ) {
        return Intrinsics.areEqual(
                ((PenInfo) p1).getMacAddress(),
                this.manager.connectedMac
        );
    }

    public MacAddressMatcher(PenManager manager) {
        super(1);
        this.manager = manager;
    }
}
