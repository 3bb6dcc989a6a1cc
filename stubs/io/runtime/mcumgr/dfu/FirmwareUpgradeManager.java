// Stands in for mcumgr-android's io.runtime.mcumgr.dfu.FirmwareUpgradeManager (Nordic's McuMgr library, not
// served by the Maven Central this build reaches): upgrades an MCUboot image over an McuMgrBleTransport.
// The image's SHA-256 is read from its TLV trailer (a bad image is an McuMgrException); the image is sent
// with the image group's upload command in pieces that fit one write (cut to the memory alignment), up to
// the window capacity awaiting their answer; then, by mode, it is marked for test or confirmed, the device
// is reset, and after the estimated swap time the upgrade is done.
package io.runtime.mcumgr.dfu;

import android.os.Handler;
import android.os.Looper;

import io.runtime.mcumgr.Smp;
import io.runtime.mcumgr.ble.McuMgrBleTransport;
import io.runtime.mcumgr.exception.McuMgrException;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirmwareUpgradeManager implements FirmwareUpgradeController, McuMgrBleTransport.Receiver {
    public enum State { NONE, UPLOAD, TEST, RESET, CONFIRM, SUCCESS }

    /** TEST_ONLY: the device runs the new image on trial after the reset; CONFIRM_ONLY: it keeps it for good. */
    public enum Mode { TEST_ONLY, CONFIRM_ONLY }

    private final McuMgrBleTransport transporter;
    private final FirmwareUpgradeCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Mode mode = Mode.TEST_ONLY;
    private int estimatedSwapTime;
    private int windowCapacity = 1;
    private int memoryAlignment = 1;
    private State state = State.NONE;
    private byte[] image;
    private byte[] hash;
    private int sent;
    private int acked;
    private int inFlight;
    private int seq;

    public FirmwareUpgradeManager(McuMgrBleTransport transporter, FirmwareUpgradeCallback callback) {
        this.transporter = transporter;
        this.callback = callback;
    }

    public McuMgrBleTransport getTransporter() {
        return transporter;
    }

    public void setEstimatedSwapTime(int millis) {
        estimatedSwapTime = Math.max(0, millis);
    }

    public void setWindowUploadCapacity(int capacity) {
        windowCapacity = Math.max(1, capacity);
    }

    public void setMemoryAlignment(int alignment) {
        memoryAlignment = Math.max(1, alignment);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void start(byte[] imageData) throws McuMgrException {
        if (state != State.NONE) throw new McuMgrException("upgrade already in progress");
        hash = imageHash(imageData);
        image = imageData;
        sent = acked = inFlight = 0;
        callback.onUpgradeStarted(this);
        setState(State.UPLOAD);
        transporter.connect(this);
    }

    @Override
    public void onConnected() {
        if (state == State.UPLOAD) sendChunks();
    }

    @Override
    public void onResponse(byte[] frame) {
        Map<String, Object> rsp = Smp.payload(frame);
        Object rc = rsp.get("rc");
        if (rc != null && ((Number) rc).intValue() != 0) {
            fail(new McuMgrException("McuMgr error rc " + rc + " in state " + state));
            return;
        }
        switch (state) {
            case UPLOAD:
                inFlight--;
                Object off = rsp.get("off");
                if (off != null) acked = Math.max(acked, ((Number) off).intValue());
                callback.onUploadProgressChanged(acked, image.length, System.currentTimeMillis());
                if (acked >= image.length) {
                    if (mode == Mode.CONFIRM_ONLY) {
                        setState(State.CONFIRM);
                        sendImageState(true);
                    } else {
                        setState(State.TEST);
                        sendImageState(false);
                    }
                } else {
                    sendChunks();
                }
                break;
            case TEST:
            case CONFIRM:
                setState(State.RESET);
                transporter.send(Smp.frame(Smp.OP_WRITE, Smp.GROUP_DEFAULT, seq++, Smp.ID_RESET, new LinkedHashMap<>()));
                break;
            case RESET:
                handler.postDelayed(() -> {
                    transporter.release();
                    setState(State.SUCCESS);
                    callback.onUpgradeCompleted();
                }, estimatedSwapTime);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(McuMgrException error) {
        if (state == State.RESET || state == State.SUCCESS || state == State.NONE) return; // the reset drops the link
        fail(error);
    }

    private void fail(McuMgrException error) {
        State was = state;
        state = State.NONE;
        transporter.release();
        callback.onUpgradeFailed(was, error);
    }

    private void setState(State next) {
        State prev = state;
        state = next;
        callback.onStateChanged(prev, next);
    }

    private void sendChunks() {
        while (inFlight < windowCapacity && sent < image.length) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("data", new byte[0]);
            map.put("off", sent);
            if (sent == 0) map.put("len", image.length);
            // Room left in one write once the header, the map and the data's own length bytes are counted.
            int room = transporter.getMaxPacketLength() - Smp.HEADER - Smp.encode(map).length - 2;
            int size = Math.min(room, image.length - sent);
            if (sent + size < image.length) size -= size % memoryAlignment;
            if (size <= 0) {
                fail(new McuMgrException("MTU too small for an upload"));
                return;
            }
            byte[] data = new byte[size];
            System.arraycopy(image, sent, data, 0, size);
            map.put("data", data);
            transporter.send(Smp.frame(Smp.OP_WRITE, Smp.GROUP_IMAGE, seq++, Smp.ID_IMAGE_UPLOAD, map));
            sent += size;
            inFlight++;
        }
    }

    private void sendImageState(boolean confirm) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("hash", hash);
        map.put("confirm", confirm);
        transporter.send(Smp.frame(Smp.OP_WRITE, Smp.GROUP_IMAGE, seq++, Smp.ID_IMAGE_STATE, map));
    }

    /** The SHA-256 in an MCUboot image's TLV trailer (header magic 0x96f3b83d, TLV type 0x10). */
    static byte[] imageHash(byte[] b) throws McuMgrException {
        if (b == null || b.length < 32 || le(b, 0, 4) != 0x96f3b83dL) throw new McuMgrException("not an MCUboot image");
        int off = (int) (le(b, 8, 2) + le(b, 12, 4) + le(b, 10, 2));
        if (off + 4 > b.length || le(b, off, 2) != 0x6907) throw new McuMgrException("image has no TLV area");
        int end = off + (int) le(b, off + 2, 2);
        for (int p = off + 4; p + 4 <= end && p + 4 <= b.length; ) {
            int type = b[p] & 0xFF, len = (int) le(b, p + 2, 2);
            if (type == 0x10 && len == 32 && p + 4 + len <= b.length) {
                byte[] h = new byte[32];
                System.arraycopy(b, p + 4, h, 0, 32);
                return h;
            }
            p += 4 + len;
        }
        throw new McuMgrException("image has no SHA-256");
    }

    private static long le(byte[] b, int at, int n) {
        long v = 0;
        for (int i = n - 1; i >= 0; i--) v = (v << 8) | (b[at + i] & 0xFF);
        return v;
    }
}
