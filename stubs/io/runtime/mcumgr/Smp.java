// Part of the stand-in for mcumgr-android (Nordic's McuMgr library, not served by the Maven Central this
// build reaches): the SMP frames McuMgr speaks. A frame is an 8-byte header (op, flags, payload length
// big-endian, group big-endian, sequence, command id) and a CBOR map; only the CBOR kinds McuMgr's image
// and reset commands use are handled (unsigned ints, byte and text strings, booleans, maps).
package io.runtime.mcumgr;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Smp {
    public static final int OP_READ = 0, OP_READ_RSP = 1, OP_WRITE = 2, OP_WRITE_RSP = 3;
    public static final int GROUP_DEFAULT = 0, GROUP_IMAGE = 1;
    public static final int ID_IMAGE_STATE = 0, ID_IMAGE_UPLOAD = 1, ID_RESET = 5;
    public static final int HEADER = 8;

    private Smp() {
    }

    public static byte[] frame(int op, int group, int seq, int id, Map<String, Object> payload) {
        byte[] body = encode(payload);
        byte[] out = new byte[HEADER + body.length];
        out[0] = (byte) op;
        out[2] = (byte) (body.length >> 8);
        out[3] = (byte) body.length;
        out[4] = (byte) (group >> 8);
        out[5] = (byte) group;
        out[6] = (byte) seq;
        out[7] = (byte) id;
        System.arraycopy(body, 0, out, HEADER, body.length);
        return out;
    }

    /** Length of the whole frame whose header starts the given bytes. */
    public static int frameLength(byte[] header) {
        return HEADER + (((header[2] & 0xFF) << 8) | (header[3] & 0xFF));
    }

    public static int op(byte[] frame) { return frame[0] & 0x07; }
    public static int group(byte[] frame) { return ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF); }
    public static int seq(byte[] frame) { return frame[6] & 0xFF; }
    public static int id(byte[] frame) { return frame[7] & 0xFF; }

    /** The CBOR map of a frame. */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> payload(byte[] frame) {
        int[] pos = {HEADER};
        return (Map<String, Object>) decode(frame, pos);
    }

    public static byte[] encode(Map<String, Object> map) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        head(out, 5, map.size());
        for (Map.Entry<String, Object> e : map.entrySet()) {
            item(out, e.getKey());
            item(out, e.getValue());
        }
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    private static void item(ByteArrayOutputStream out, Object value) {
        if (value instanceof Boolean) {
            out.write((Boolean) value ? 0xF5 : 0xF4);
        } else if (value instanceof Number) {
            head(out, 0, ((Number) value).longValue());
        } else if (value instanceof byte[]) {
            byte[] b = (byte[]) value;
            head(out, 2, b.length);
            out.write(b, 0, b.length);
        } else if (value instanceof String) {
            byte[] b = ((String) value).getBytes(StandardCharsets.UTF_8);
            head(out, 3, b.length);
            out.write(b, 0, b.length);
        } else if (value instanceof Map) {
            byte[] b = encode((Map<String, Object>) value);
            out.write(b, 0, b.length);
        } else {
            throw new IllegalArgumentException("no CBOR form for " + value);
        }
    }

    private static void head(ByteArrayOutputStream out, int major, long n) {
        int m = major << 5;
        if (n < 24) {
            out.write(m | (int) n);
        } else if (n < 0x100) {
            out.write(m | 24);
            out.write((int) n);
        } else if (n < 0x10000) {
            out.write(m | 25);
            out.write((int) (n >> 8));
            out.write((int) n);
        } else {
            out.write(m | 26);
            for (int s = 24; s >= 0; s -= 8) out.write((int) (n >> s));
        }
    }

    private static Object decode(byte[] in, int[] pos) {
        int b = in[pos[0]++] & 0xFF;
        int major = b >> 5, info = b & 0x1F;
        if (major == 7) {
            if (info == 20) return false;
            if (info == 21) return true;
            throw new IllegalArgumentException("CBOR simple value " + info);
        }
        long n = info;
        if (info >= 24) {
            int bytes = 1 << (info - 24);
            n = 0;
            for (int i = 0; i < bytes; i++) n = (n << 8) | (in[pos[0]++] & 0xFF);
        }
        switch (major) {
            case 0:
                return n;
            case 1:
                return -1 - n;
            case 2: {
                byte[] b2 = new byte[(int) n];
                System.arraycopy(in, pos[0], b2, 0, (int) n);
                pos[0] += (int) n;
                return b2;
            }
            case 3: {
                String s = new String(in, pos[0], (int) n, StandardCharsets.UTF_8);
                pos[0] += (int) n;
                return s;
            }
            case 5: {
                Map<String, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < n; i++) map.put(String.valueOf(decode(in, pos)), decode(in, pos));
                return map;
            }
            // Arrays (major type 4), tags, nulls and floats all reach this branch and throw, while
            // the library's CBOR decoder reads them.
            default:
                throw new IllegalArgumentException("CBOR major type " + major);
        }
    }
}
