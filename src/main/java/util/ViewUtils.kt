/*
 * Converts between byte arrays and two-digit hex strings, and copies byte ranges. All members are
 * static companion functions that Java code can call.
 */
package util

import java.util.Locale

/** Hex helpers for the pen's byte frames (BLE and firmware code). The library code R8 merged into this
 * class stays in ViewUtilsLibraryCopies.kt, out of the build. */
open class ViewUtils {

    companion object {

        @JvmStatic
        fun copyOfRange(start: Int,  len: Int, bytes: ByteArray): ByteArray {
            // len sets the result size. A negative len, or a range past the end of bytes, makes
            // the allocation or the arraycopy throw.
            val newBytes = ByteArray(len)
            System.arraycopy(bytes, start, newBytes, 0, len)
            return newBytes
        }

        @JvmStatic
        fun hexToBytes(hex: String?): ByteArray? {
            var hex = hex
            if (null == hex || "" == hex) {
                return null
            }

            // Uppercasing lets lowercase input match the digit table.
            hex = hex!!.toUpperCase(Locale.getDefault())
            // An odd-length string loses its last character, e.g. "ABC" gives the single byte
            // 0xAB.
            val len = hex.length / 2
            val hexChars = hex.toCharArray()
            val d = ByteArray(len)
            for (i in 0 until len) {
                val pos = i * 2
                d[i] = (("0123456789ABCDEF".indexOf(hexChars[pos]).toByte().toInt() shl 4) or "0123456789ABCDEF".indexOf(hexChars[pos + 1]).toByte().toInt()).toByte()
            }
            return d
        }

        @JvmStatic
        fun bytesToHex(data: ByteArray?, addSpace: Boolean): String? {
            if (data == null || data.size < 1) {
                return null
            }

            val sb = StringBuilder()
            for (i in data.indices) {
                // Masking with 0xFF turns a negative byte into a value from 0 to 255, e.g. -1
                // gives "ff". The output is lowercase.
                var aHex = Integer.toHexString(data[i].toInt() and 0xFF)
                if (aHex.length == 1) {
                    aHex = "0$aHex"
                }
                sb.append(aHex)

                if (addSpace) {
                    sb.append(" ")
                }
            }
            // The trim drops the trailing space left after the last byte, e.g. {0x0A, 0x1B} with
            // spaces gives "0a 1b".
            return sb.toString().trim { it <= ' ' }
        }

        @JvmStatic
        fun toHexByte(iByte: Int): String {
            val sb = StringBuilder()
            // Only the low byte is kept, e.g. 300 gives "2c".
            var aHex = Integer.toHexString(iByte and 0xFF)
            if (aHex.length == 1) {
                aHex = "0$aHex"
            }
            sb.append(aHex)

            return sb.toString().trim { it <= ' ' }
        }
    }
}
