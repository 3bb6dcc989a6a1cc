// Stands in for the BiBi pen SDK's byte helpers com.dalrilor.bpen.common.ByteUtils (not on Maven Central):
// the forms StrokeFileWriter calls. The pen's record cipher is not in the tree: the stand-in pen sends its
// records as they are, so decrypt hands back the record's bytes unchanged.
package com.dalrilor.bpen.common;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** Hex text, two digits a byte, to bytes. */
    public static byte[] hexToBytes(String hex) {
        return CommonUtils.hexToBytes(hex);
    }

    /** A time in milliseconds as its low 6 bytes, high byte first (the 6 time bytes after a stored record). */
    public static byte[] longToBytes(long value) {
        byte[] out = new byte[6];
        for (int i = 0; i < 6; i++) out[i] = (byte) (value >> (8 * (5 - i)));
        return out;
    }

    /** The first len bytes of a stored record of the pen with the given MAC. */
    public static byte[] decrypt(byte[] mac, byte[] data, int len) {
        byte[] out = new byte[Math.max(0, len)];
        System.arraycopy(data, 0, out, 0, out.length);
        return out;
    }
}
