/*
 * Computes an 8-bit table-driven CRC. The constructor fixes the width at 8, sets the mask to 0xFF
 * and fills the 256-entry table. checksum then does one table lookup per input byte and applies
 * the final XOR.
 */
package app.checksum;

/**
 * Table-driven CRC with polynomial 0x07 and final XOR 0x55.
 */
public final class Crc64 {
    public long mask = 0xFFFFFFFFFFFFFFFFL;
    public byte width = 8;
    public final long[] table = new long[256];

    public Crc64() {
        byte b = (byte) 8;
        this.width = b;
        if (b < 64) {
            this.mask = (1L << b) - 1;
        }

        // Entry i is i put through eight shift steps, with 7 XORed in whenever bit 7 is set; for i
        // = 1 the bit reaches bit 7 on the last step, giving 0x107, which the mask cuts to 0x07.
        for (int i = 0; i < this.table.length; ++i) {
            long crc = (long) i;
            byte byte1 = this.width;
            if (byte1 > 8) {
                crc <<= (int) (byte1 - 8);
            }

            long topbit = 1L << (this.width - 1);

            for (int i2 = 0; i2 < 8; ++i2) {
                if ((crc & topbit) != 0) {
                    crc = (crc << 1) ^ 7;
                } else {
                    crc <<= 1;
                }
            }

            this.table[i] = crc & this.mask;
        }
    }

    /**
     * Reads only the first len bytes, so a len above data.length throws, and len 0 returns 0x55.
     * With shift 0 each step is table[(crc ^ b) & 0xFF]; for data {1} that gives 0x07, and the
     * method returns 0x52.
     */
    public final long checksum(int len, byte[] data) {
        long crc = 0;
        int offset = 0;
        int shift = this.width - 8;
        if (shift < 0) {
            shift = 0;
        }

        while (offset < len) {
            int cur = (int) ((crc >> shift ^ data[offset++]) & 0xff);
            crc = (crc << 8 ^ table[cur]) & mask;
        }

        return (crc ^ 0x55) & mask;
    }
}
