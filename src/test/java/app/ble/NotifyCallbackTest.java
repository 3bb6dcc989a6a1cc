/*
 * Feeds hand-built notification frames straight into the stream manager's notify callback and
 * records, in order, what its pen listener reports. A valid pen-info reply must give the info
 * callback before the battery one. The same frame with one checksum bit flipped must give nothing.
 */
package app.ble;

import static org.junit.Assert.assertEquals;

import app.checksum.Crc64;
import ble.callback.PenEventListener;
import java.util.ArrayList;
import java.util.List;
import model.DotSample;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class NotifyCallbackTest {
    /**
     * Each int keeps only its low 8 bits. The checksum over the first b.length bytes, cut to a
     * byte, fills the extra last slot, so frame(0x02, 0x88) gives three bytes.
     */
    static byte[] frame(int... b) {
        byte[] f = new byte[b.length + 1];
        for (int i = 0; i < b.length; i++) f[i] = (byte) b[i];
        f[b.length] = (byte) new Crc64().checksum(b.length, f);
        return f;
    }

    @Test
    public void penInfoReplyReportsBatteryAndVersion() {
        final List<String> got = new ArrayList<>();
        BlePenStreamManager pen = new BlePenStreamManager();
        pen.setPenListener(new PenEventListener() {
            public void onDotReceived(DotSample dot) { got.add("dot" + dot.type); }
            public void onBatteryChanged(int level) { got.add("battery " + level); }
            public void onPenInfo(String hw, String sw, String sync) { got.add("sw " + sw + " hw " + hw); }
            public void onOfflineDataFinished() { }
        });
        // 0x88: battery 77, memory 5, offline length 0, sw 0x12/1 -> 1.1.2, hw 0x23/2 -> 2.2.3
        pen.notifyCallback.onCharacteristicChanged(frame(0x02, 0x88, 10, 77, 5, 0, 0, 0, 0, 0x12, 1, 0x23, 2));
        assertEquals("[sw 1.1.2 hw 2.2.3, battery 77]", got.toString());
        byte[] bad = frame(0x02, 0x88, 10, 77, 5, 0, 0, 0, 0, 0x12, 1, 0x23, 2);
        // Flipping the lowest bit of the checksum byte leaves the payload intact, so only the
        // checksum check can reject it.
        bad[bad.length - 1] ^= 1;
        pen.notifyCallback.onCharacteristicChanged(bad);
        assertEquals(2, got.size());
    }
}
