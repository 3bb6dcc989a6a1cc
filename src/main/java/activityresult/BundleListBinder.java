/*
 * Binder that hands a fixed list of bundles to a remote caller in chunks, so a list too large for
 * one transaction can be fetched over several calls.
 */
package activityresult;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

import util.Util;

public final class BundleListBinder extends Binder {
    /**
     * Chunk limit: the platform's suggested maximum on API 30 and up, else 65536 bytes.
     */
    public static final int maxIpcSizeBytes = Util.SDK_INT >= 30 ? IBinder.getSuggestedMaxIpcSizeBytes() : 65536;
    public final ImmutableList<Bundle> bundles;

    public BundleListBinder(ArrayList list) {
        this.bundles = ImmutableList.copyOf(list);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return super.onTransact(code, data, reply, flags);
        }
        if (reply == null) {
            return false;
        }
        ImmutableList<Bundle> bundleList = this.bundles;
        int size = bundleList.size();
        int status = 0;
        // Each written bundle is preceded by 1; the closing int is 2 while bundles remain, else 0.
        int readInt = data.readInt();
        // Starts at the index the caller sends and writes until the list ends or the reply reaches
        // the limit. For example, with 5 bundles and start index 3, bundles 3 and 4 are written
        // when space allows.
        while (readInt < size && reply.dataSize() < maxIpcSizeBytes) {
            reply.writeInt(1);
            reply.writeBundle((Bundle) bundleList.get(readInt));
            readInt++;
        }
        if (readInt < size) {
            status = 2;
        }
        reply.writeInt(status);
        return true;
    }
}
