/*
 * Runs one of two actions, chosen by kind, on the three objects given to the constructor. Kind 0
 * casts its objects and then throws from the null check, while any other kind passes the objects
 * to ValueChangedCallback.b.
 */
package androidx.room;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

public final class n implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    @Override
    public final void run() {
        Object third = this.d;
        Object second = this.c;
        Object first = this.b;
        switch (this.a) {
            case 0:
                {
                    androidx.activity.f_2.a(first);
                    j1.e_2 query = (j1.e_2) second;
                    p_2 program = (p_2) third;
                    // The owner reference is null here, so this check always throws.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "this$0");
                    query.e();
                    throw null;
                }
            default:
                // first, second and third must be a DataReceivedCallback, a BluetoothDevice and a
                // Data, or the casts throw ClassCastException.
                ValueChangedCallback.b((DataReceivedCallback) first, (BluetoothDevice) second, (Data) third);
                return;
        }
    }

    /**
     * kind comes last in the parameter list but is the value that selects the branch in run.
     */
    public n(Object first, Object second, Object third, int kind) {
        a = kind;
        b = first;
        c = second;
        d = third;
    }
}
