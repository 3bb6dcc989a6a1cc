/*
 * Parses one SCTE-35 splice info section into a Metadata entry holding the splice command, or into
 * an empty Metadata for unsupported command types. A bit reader extracts the header fields. A byte
 * reader over the same bytes is moved past the header and handed to the command parser. A
 * TimestampAdjuster is kept across calls for the commands that use PTS values.
 */
package app.scte35;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import decoder.MetadataInputBuffer;

import java.nio.ByteBuffer;

import media.ParsableBitArray;
import media.ParsableByteArray;
import media.TimestampAdjuster;

import metadata.MetadataDecoder;

/**
 * Decodes data encoded by the SCTE-35 standard.
 */
public final class Scte35Decoder extends MetadataDecoder {
    public final ParsableByteArray sectionData = new ParsableByteArray();
    public final ParsableBitArray bitArray = new ParsableBitArray();
    public TimestampAdjuster timestampAdjuster;

    @Override
    public final Metadata decode(MetadataInputBuffer inputBuffer, ByteBuffer buffer) {
        if ((timestampAdjuster == null)
                || (inputBuffer.subsampleOffsetUs != timestampAdjuster.getTimestampOffsetUs())) {
            timestampAdjuster = new TimestampAdjuster(inputBuffer.timeUs);
            timestampAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
        }
        // Reading runs from index 0 up to limit in the backing array, so the buffer must be
        // array-backed and the section must start at its beginning.
        byte[] bytes = buffer.array();
        int size = buffer.limit();
        sectionData.reset(size, bytes);
        bitArray.reset(size, bytes);
        // Skip the section header up to the 33-bit PTS adjustment.
        bitArray.skipBits(39);
        // The 33-bit value is read as 1 bit and then 32 bits. Masking the int from readBits stops
        // a set top bit, as in 0x80000000, from sign-extending over the high bit.
        long ptsAdjustment = bitArray.readBits(1);
        ptsAdjustment = (ptsAdjustment << 32) | (bitArray.readBits(32) & 0xFFFFFFFFL);

        // Skips the cw_index (8 bits) and tier (12 bits) fields to reach the 12-bit command length
        // and the 8-bit command type.
        bitArray.skipBits(20);
        int spliceCommandLength = bitArray.readBits(12);
        int spliceCommandType = bitArray.readBits(8);

        // The header bits total 39 + 33 + 20 + 12 + 8 = 112, exactly 14 bytes, so the byte reader
        // lands on the first byte of the command.
        sectionData.skipBytes(14);
        SpliceCommand command = null;
        switch (spliceCommandType) {
            case 0:
                command = new SpliceNullCommand();
                break;
            case 4:
                command = SpliceScheduleCommand.parseFromSection(sectionData);
                break;
            case 5:
                command = SpliceInsertCommand.parseFromSection(sectionData, ptsAdjustment,
                        timestampAdjuster);
                break;
            case 6:
                command = TimeSignalCommand.parseFromSection(sectionData, ptsAdjustment,
                        timestampAdjuster);
                break;
            case 255:
                command = PrivateCommand.parseFromSection(sectionData, spliceCommandLength, ptsAdjustment);
                break;
            default:
                break;
        }
        if (command == null) {
            return new Metadata();
        } else {
            return new Metadata(command);
        }
    }

}
