/*
 * Exercises the raw-data file round trip under Robolectric. setUp mounts external storage and
 * enables the Bluetooth adapter. Each test then opens a file with
 * BiBiCommand.BeginSaveRawDataToFile, feeds records through the StrokeFileWriter singleton, closes
 * the file and replays it with ReadRawDataFromFile. The writer is shared by the whole process, so
 * records written between Begin and Close land in the file Begin named. The test expects a write
 * after Close to be dropped.
 */
package com.dalrilor.bpen.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import androidx.test.core.app.ApplicationProvider;

import com.dalrilor.bpen.callback.StoreDataCallback;
import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.common.BlueToothAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The BiBi SDK's raw-data recording (BiBiCommand.BeginSaveRawDataToFile / CloseSaveRawDataToFile /
 * ReadRawDataFromFile): starting it tells the pen its decode rate (command 0, 18, 1), each record is
 * stored as length, type, MAC, payload and time, and reading the file back hands each payload to the
 * parser its first byte names; a record longer than 80 is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StrokeFileWriterTest {
    /**
     * Written with each record; the reader hands it back as six bytes parsed from this
     * colon-separated hex, as onDotData checks.
     */
    private static final String MAC = "C0:11:22:33:44:70";
    private Application app;
    private File dir;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        // Both device states are set before each test, so recording starts from a mounted storage
        // and an enabled adapter instead of Robolectric's defaults.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        // Only the directory path is chosen here; the closed file is expected at dir/pen.dat.
        dir = new File(app.getFilesDir(), "raw");
    }

    @Test
    public void recordsAreStoredAndReadBackByKind() {
        // A return of 1 means recording started, and the start also broadcasts a command to the
        // pen.
        assertEquals(1, BiBiCommand.BeginSaveRawDataToFile(app, dir.getPath(), "pen.dat"));
        // Robolectric resets broadcasts per test, so index 0 is the command sent by the Begin call
        // just above.
        Intent command = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(BlueToothAction.getAction("SDK_ACTION_SEND_DATA"), command.getAction());
        assertArrayEquals(new byte[]{0, 18, 1}, command.getByteArrayExtra("data"));

        // The first byte picks the parser on read-back: 0x02 goes to onDotData and 0x00 to
        // onPenStatus, as the read order below shows.
        byte[] dots = {0x02, 1, 2, 3, 4, 5, 6, 7, 8, 9};
        byte[] status = {0x00, 0x01, 77, 0};
        StrokeFileWriter.getInstance().writeRecord(dots, MAC, 2);
        StrokeFileWriter.getInstance().writeRecord(status, MAC, 2);
        // Close returns the absolute path of the file it ended, which is then used for reading.
        String path = BiBiCommand.CloseSaveRawDataToFile();
        assertEquals(new File(dir, "pen.dat").getAbsolutePath(), path);
        // closed: a further record is not stored
        StrokeFileWriter.getInstance().writeRecord(dots, MAC, 2);

        List<String> read = new ArrayList<>();
        List<byte[]> records = new ArrayList<>();
        // The callback appends to read in call order, so the list below also checks record order.
        int result = BiBiCommand.ReadRawDataFromFile(app, path, new StoreDataCallback() {
            public void onPenStatus(byte[] mac, byte[] record) { read.add("status"); records.add(record); }
            public void onPenEvent(byte[] mac, byte[] record) { read.add("event"); }
            public void onStrokeData(byte[] mac, byte[] record, int part) { read.add("stroke"); }
            public void onDotData(byte[] mac, byte[] record, int part) {
                read.add("dots " + part);
                records.add(record);
                assertArrayEquals(new byte[]{(byte) 0xC0, 0x11, 0x22, 0x33, 0x44, 0x70}, mac);
            }
        });
        assertEquals(1, result);
        // There are two entries, not three, so the dots written after Close are absent; dot
        // records arrive with part -1.
        assertEquals(List.of("dots -1", "status"), read);
        // Payloads come back byte for byte, type byte included; index 0 is the dot record and
        // index 1 the status record.
        assertArrayEquals(dots, records.get(0));
        assertArrayEquals(status, records.get(1));
    }

    @Test
    public void aRecordLongerThan80IsRefused() {
        BiBiCommand.BeginSaveRawDataToFile(app, dir.getPath(), "long.dat");
        // A 69-byte payload is written without complaint; the refusal comes only when the file is
        // read.
        StrokeFileWriter.getInstance().writeRecord(new byte[69], MAC, 2);
        String path = BiBiCommand.CloseSaveRawDataToFile();
        // -5 is the read's result for the over-long record; a null callback is passed because no
        // payload is expected to be handed on.
        assertEquals(-5, BiBiCommand.ReadRawDataFromFile(app, path, null));
    }
}
