/*
 * Chooses its action with which. For 0 it waits 300 ms on the given stroke view and then runs a
 * StrokeRunnable of kind 0, which redraws the strokes of the character at index number. For any
 * other value it returns without doing anything.
 */
package dictation;

import android.bluetooth.BluetoothDevice;

import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.mvvm.dictation.activity.DictationWriteActivity;

import no.nordicsemi.android.ble.ReadRssiRequest;

import kotlin.jvm.internal.Intrinsics;
public final class RunnableTask implements Runnable {
    public final int which;
    public final Object first;
    public final Object second;
    public final int number;

    /**
     * The argument order differs from the field order: which comes last. For kind 0, first must be
     * a HandWriteView and second a DictationWriteActivity.
     */
    public RunnableTask(Object first, Object second, int number, int which) {
        this.which = which;
        this.first = first;
        this.second = second;
        this.number = number;
    }

    @Override
    public final void run() {
        switch (this.which) {
            case 0: {
                HandWriteView strokeView = (HandWriteView) this.first;
                DictationWriteActivity this$0 = (DictationWriteActivity) this.second;
                int i = DictationWriteActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(strokeView, "$strokeView");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // postDelayed runs the redraw on the view's UI thread 300 ms later. number is
                // passed on as the character index, and the final 0 picks the redraw kind.
                strokeView.postDelayed(new StrokeRunnable(strokeView, this$0, this.number, 0), 300L);
                return;
            }
            default:
                // The other kind was the BLE library's own RSSI-callback lambda, merged in here; no app code creates it.
                return;
        }
    }
}
