/*
 * Defines a Binder interface with three calls, plus both sides of its transport. The stub a_2
 * turns incoming transactions into calls on i, v and t, and the proxy a_3 turns those calls into
 * transactions on a remote IBinder. Both sides must agree on the descriptor string, the codes 1, 2
 * and 3, and the order of each call's arguments in the Parcel, so a change to one side needs the
 * same change on the other. i and v wait for a reply, while t is sent one-way.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface h_2 extends IInterface {
    void t(int clientId, String[] tables) throws RemoteException;

    int i(g_2 callback, String name) throws RemoteException;

    void v(g_2 callback, int clientId) throws RemoteException;

    public static abstract class a_2 extends Binder implements h_2 {
        public static final int a;

        static {
            a = 0;
        }

        /**
         * Registers this object under the descriptor, so queryLocalInterface on this binder
         * returns the stub itself to callers in the same process.
         */
        public a_2() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
        }

        @Override
        public final IBinder asBinder() {
            return this;
        }

        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            g_2 callback;
            // Codes 1 to 16777215 are the user call range (IBinder.FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION), so only those are checked against the descriptor token that
            // the proxy writes first.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION, a descriptor query that is answered
            // with the descriptor itself.
            if (code == 1598968902) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            } else if (code == 1) {
                IBinder callBackBinder = data.readStrongBinder();
                // A callback binder from the same process yields its local g_2 object directly, a
                // remote one is wrapped in the g_2 proxy, and a null binder passes null to i.
                if (callBackBinder != null) {
                    IInterface queryLocalInterface = callBackBinder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface != null && (queryLocalInterface instanceof g_2)) {
                        callback = (g_2) queryLocalInterface;
                    } else {
                        callback = new g_2.a_2.a_3(callBackBinder);
                    }
                } else {
                    callback = null;
                }
                int result = i(callback, data.readString());
                reply.writeNoException();
                // The no-exception marker must be written before the result, because the proxy
                // reads them in that order.
                reply.writeInt(result);
                return true;
            } else if (code == 2) {
                IBinder callBackBinder2 = data.readStrongBinder();
                g_2 callback2 = null;
                if (callBackBinder2 != null) {
                    IInterface queryLocalInterface2 = callBackBinder2.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    if (queryLocalInterface2 == null || !(queryLocalInterface2 instanceof g_2)) {
                        callback2 = new g_2.a_2.a_3(callBackBinder2);
                    } else {
                        callback2 = (g_2) queryLocalInterface2;
                    }
                }
                v(callback2, data.readInt());
                reply.writeNoException();
                return true;
            } else if (code != 3) {
                // Codes other than 1, 2, 3 and the descriptor query are left to Binder's default
                // handling.
                return super.onTransact(code, data, reply, flags);
            } else {
                // Code 3 arrives one-way, so nothing is written to reply.
                t(data.readInt(), data.createStringArray());
                return true;
            }
        }

        /**
         * Each method writes the descriptor token and then its arguments in the exact order
         * onTransact reads them, transacts with the matching code, and recycles the Parcels it
         * obtained in finally.
         */
        public static final class a_3 implements h_2 {
            public final IBinder a;

            public a_3(IBinder iBinder) {
                this.a = iBinder;
            }

            @Override // androidx.room.h_2
            public final int i(g_2 callback, String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    _data.writeStrongInterface(callback);
                    _data.writeString(name);
                    this.a.transact(1, _data, _reply, 0);
                    // readException rethrows any exception written by the remote side; if there is
                    // none, it returns and the int follows.
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // androidx.room.h_2
            public final void v(g_2 callback, int clientId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    _data.writeStrongInterface(callback);
                    _data.writeInt(clientId);
                    this.a.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // IInterface
            public final IBinder asBinder() {
                return this.a;
            }

            @Override // androidx.room.h_2
            public final void t(int clientId, String[] tables) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    _data.writeInt(clientId);
                    _data.writeStringArray(tables);
                    // Flag 1 is IBinder.FLAG_ONEWAY: the call returns without waiting and needs no
                    // reply Parcel, which matches the stub writing no reply for code 3.
                    this.a.transact(3, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }
    }
}
