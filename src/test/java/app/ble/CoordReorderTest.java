package app.ble;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import ble.callback.PenEventListener;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import model.DotSample;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import pen.standin.StandInPen;
import util.ViewUtils;

/**
 * Coordinate frames carry a 5-bit package number (byte 3 >> 3). In data mode 1, which the app
 * sets once the pen is connected, a frame that comes early waits in the queue until the missing
 * ones arrive, and a frame repeating the last number is dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoordReorderTest {

    @Test
    public void earlyFrameWaitsForTheMissingOneAndRepeatIsDropped() {
        final List<String> dots = new ArrayList<>();
        BlePenStreamManager stream = new BlePenStreamManager();
        stream.setPenListener(new PenEventListener() {
            public void onDotReceived(DotSample dot) { dots.add(dot.type + ":" + dot.x + "," + dot.y); }
            public void onBatteryChanged(int level) { }
            public void onPenInfo(String hw, String sw, String sync) { }
            public void onOfflineDataFinished() { }
        });
        StandInPen pen = new StandInPen("TD-0001", "A8:90:42:00:00:01");
        // What BleConnectCallback queues after connecting: data mode 1; the pen acknowledges it.
        Message mode = Message.obtain();
        mode.what = 6;
        mode.obj = "021201011F";
        stream.handler.sendMessage(mode);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        for (byte[] f : pen.answer(ViewUtils.hexToBytes("021201011F"))) stream.notifyCallback.onCharacteristicChanged(f);
        assertEquals(1, stream.dataMode);

        // packages 0 page, 1 down, 2 and 3 dots, 4 up; sent 0 1 3 2 2 4
        List<byte[]> frames = pen.stroke(1, 800, 1600, 816, 1608);
        int[] order = {0, 1, 3, 2, 2, 4};
        List<String> afterEach = new ArrayList<>();
        for (int i : order) {
            stream.notifyCallback.onCharacteristicChanged(frames.get(i));
            afterEach.add("" + dots.size());
        }
        // frame 3 waits (still one dot); frame 2 brings 2 and then the queued 3; the repeat adds nothing
        assertEquals("[0, 1, 1, 3, 3, 4]", afterEach.toString());
        assertEquals("[0:0,0, 1:800,1600, 1:816,1608, 2:0,0]", dots.toString());
    }
}
