/*
 * Pins the frame checksum to a published check value, and to how it treats the length and bytes
 * that are negative in Java.
 */
package app.checksum;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The pen frame checksum (02|cmd|len|payload|crc8): CRC-8, polynomial 0x07, final XOR 0x55. */
public class Crc64Test {
    @Test
    public void checksumMatchesTheCrc8ItuCheckValue() {
        byte[] data = "123456789".getBytes(StandardCharsets.US_ASCII);
        assertEquals(0xA1L, new Crc64().checksum(data.length, data));
    }

    @Test
    public void checksumCoversOnlyTheGivenLengthAndSignExtendedBytes() {
        Crc64 crc = new Crc64();
        // With length 0 the array's contents are ignored and the result is 0x55.
        assertEquals(0x55L, crc.checksum(0, new byte[] {1, 2, 3}));
        byte[] frame = {0x02, (byte) 0xB1, 0x01, (byte) 0xFF};
        long whole = crc.checksum(frame.length, frame);
        // The fifth byte lies past length 4 and must not change the result.
        assertEquals(whole, crc.checksum(4, new byte[] {0x02, (byte) 0xB1, 0x01, (byte) 0xFF, 0x33}));
        assertEquals(true, whole >= 0 && whole <= 0xFF);
    }
}
