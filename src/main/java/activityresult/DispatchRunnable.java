package activityresult;

import android.bluetooth.BluetoothDevice;
import android.util.Pair;

import ads.AdsMediaSource;

import com.welrora.xzwy.mvvm.workbook.activity.WriteActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.WaitForValueChangedRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.data.Data;

import source.MediaLoadData;
import source.MediaSource;

/**
 * type selects the action. 0 is downstream format changed, 1 is ad prepare, 2 draws a dot, 3 is
 * the read request, and anything else the value-changed callback.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public DispatchRunnable(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object target = this.target;

        switch (type) {
            case 0:
                MediaSourceList.ForwardingEventListener forwardingListener = (MediaSourceList.ForwardingEventListener) target;
                // The pair holds the window index first and the media period id second.
                Pair pair = (Pair) arg1;
                MediaLoadData mediaLoadData = (MediaLoadData) arg2;
                forwardingListener.owner.eventListener.onDownstreamFormatChanged((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second, mediaLoadData);
                return;
            case 1:
                ((AdsMediaSource.AdPrepareListener) target).getClass();
                int adCount = AdsMediaSource.adCount;
                throw null;
            case 2:
                WriteActivity writeActivity = (WriteActivity) target;
                Ref.FloatRef lastDotX = (Ref.FloatRef) arg1;
                Ref.FloatRef lastDotY = (Ref.FloatRef) arg2;
                Intrinsics.checkNotNullParameter(writeActivity, "this$0");
                Intrinsics.checkNotNullParameter(lastDotX, "$lastDotX");
                Intrinsics.checkNotNullParameter(lastDotY, "$lastDotY");
                // The coordinates are read from the refs when the runnable runs, not when it is
                // built. Updates made before it runs are therefore drawn.
                float dotX = lastDotX.element;
                float dotY = lastDotY.element;
                int defaultMode = WriteActivity.DEFAULT_MODE;
                writeActivity.drawDot(dotX, dotY);
                return;
            case 3:
                // The device and payload are passed to the request helper unchanged.
                ReadRequest.e((ReadRequest) target, (BluetoothDevice) arg1, (byte[]) arg2);
                return;
            default:
                WaitForValueChangedRequest.j((DataReceivedCallback) target, (BluetoothDevice) arg1, (Data) arg2);
                return;
        }
    }
}
