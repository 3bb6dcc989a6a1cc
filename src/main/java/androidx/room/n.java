package androidx.room;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

/**
 * Kind 0 takes the query path. Every other kind forwards the three values to
 * the callback's onDataReceived as callback, device and data (ValueChangedCallback's own lambda).
 */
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
                    QueryInterceptorDatabase database = (QueryInterceptorDatabase) first;
                    androidx.sqlite.db.SupportSQLiteQuery query = (androidx.sqlite.db.SupportSQLiteQuery) second;
                    QueryInterceptorProgram program = (QueryInterceptorProgram) third;
                    // The owner reference is null here, so this check always throws.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(null, "this$0");
                    query.getSql();
                    throw null;
                }
            default:
                ((DataReceivedCallback) first).onDataReceived((BluetoothDevice) second, (Data) third);
                return;
        }
    }

    /**
     * The argument order matches m_2: first, second, third, then kind.
     */
    public n(Object first, Object second, Object third, int kind) {
        a = kind;
        b = first;
        c = second;
        d = third;
    }
}
