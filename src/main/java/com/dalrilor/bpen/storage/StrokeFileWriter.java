/*
 * Records pen data packets to an append-only file and replays such files into parsers. writeRecord
 * frames each payload as a length byte, a type byte, six MAC bytes, the payload and six trailing
 * bytes holding a timestamp, then writes the frame to the stream that createFile opened. readFile
 * walks a file frame by frame, decrypts each payload with that frame's MAC bytes, and passes it to
 * a status, stroke or dot parser chosen by its first byte. The fields opened, filePath and output
 * are shared state: createFile sets them, closeFile resets them, and writeRecord does nothing
 * until createFile has succeeded.
 */
package com.dalrilor.bpen.storage;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dalrilor.bpen.callback.StoreDataCallback;
import com.dalrilor.bpen.common.ByteUtils;
import com.dalrilor.bpen.common.CommonUtils;
import com.dalrilor.bpen.common.Logger;
import com.dalrilor.bpen.parser.DotDataParser;
import com.dalrilor.bpen.parser.PenStatusParser;
import com.dalrilor.bpen.parser.StrokeDataParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StrokeFileWriter {

    /**
     * Holds the single instance that getInstance returns; it is created on the first call and
     * reused after that.
     */
    static StrokeFileWriter instance;

    /**
     * opened, filePath and output are set together by a successful createFile; writeRecord writes
     * only while opened is true and output is non-null.
     */
    boolean opened = false;
    String filePath = "";
    FileOutputStream output = null;

    public static StrokeFileWriter getInstance() {
        if (instance == null) {
            instance = new StrokeFileWriter();
        }

        return instance;
    }

    //read file and transform msg to cmd
    @SuppressLint("NewApi")
    public int readFile(Context context, String filename,StoreDataCallback storeDataCallback) {
        FileInputStream fileInputStream = null;
        try {
            if (!CommonUtils.isStorageReady(context)) {
                return -1;
            }
            File file = new File(filename);
            if (!file.exists()) {
                return -2;
            }
            fileInputStream = new FileInputStream(file.getAbsolutePath());
            // These buffers are reused for every frame. Because the length is capped at 80, data
            // receives at most 74 bytes. Bytes from an earlier, longer frame remain past the
            // current one, so decrypt is given the length explicitly.
            byte[] size = new byte[2];
            byte[] data = new byte[255];
            byte[] macAddress = new byte[6];
            // The parsers are created once per call, so every frame in one file goes to the same
            // parser objects and the same callback.
            StrokeDataParser strokeDataParser = new StrokeDataParser(storeDataCallback);
            PenStatusParser penStatusParser = new PenStatusParser(storeDataCallback);
            DotDataParser dotDataParser = new DotDataParser(storeDataCallback);
            // The loop stops only when reading the two header bytes hits end of file.
            while (fileInputStream.read(size, 0, 2) != -1) {
                Logger.logBytes(size, "storedecode length ");
                //length from 至少是6 为mac地址长度
                if(size[0]> 80 ||size[0]<0 ){
                    return -5;
                }
                if (fileInputStream.read(macAddress, 0, 6)==-1) {
                    return -5;
                }
                // After the MAC, size[0] - 6 bytes are read: the payload plus the six trailing
                // bytes that writeRecord appends.
                if (fileInputStream.read(data, 0, size[0] - 6)==-1) {
                    return -5;
                }

                // Type 1 frames decrypt all size[0] - 6 bytes, trailing bytes included.
                if (size[1] == (byte) 0x01) {
                    byte[] decrypt = ByteUtils.decrypt(macAddress, data, size[0] - 6);
                    // The first decrypted byte selects the handler. 0x00 goes to status or event
                    // parsing depending on byte 1. 0x01, 0x06 and 0x07 go to stroke parsing, and
                    // 0x02, 0x08 and 0x09 go to dot parsing. The odd and even pairs pass flag 0 or
                    // 1. Any other first byte is skipped and the loop goes on.
                    if(decrypt[0] == (byte)0x00){
                        if(decrypt[1] == (byte)0x01){
                            penStatusParser.parseStatus(macAddress,decrypt);
                        }else if(decrypt[1] == (byte)0x20){
                            penStatusParser.parseEvent(macAddress,decrypt);
                        }
                    }else if(decrypt[0] == (byte)0x01){
                        strokeDataParser.parse(macAddress,decrypt);
                    }else if(decrypt[0] == (byte)0x02){
                        // A FileNotFoundException from dot parsing is printed and drops only this
                        // frame; reading continues with the next one.
                        try{
                            Logger.logBytes(decrypt);
                            dotDataParser.parse(macAddress,decrypt);
                        }catch (FileNotFoundException exception) {
                            exception.printStackTrace();
                        }
                    }else if(decrypt[0] == (byte)0x06){
                        Logger.logBytes(decrypt);
                        strokeDataParser.parse(macAddress,decrypt,0);
                    }else if(decrypt[0] == (byte)0x07){
                        Logger.logBytes(decrypt);
                        strokeDataParser.parse(macAddress,decrypt,1);
                    }else if(decrypt[0] == (byte)0x08){
                        try{
                            Logger.logBytes(decrypt);
                            dotDataParser.parse(macAddress,decrypt,0);
                        }catch (FileNotFoundException exception) {
                            exception.printStackTrace();
                        }
                    }else if(decrypt[0] == (byte)0x09){
                        try{
                            Logger.logBytes(decrypt);
                            dotDataParser.parse(macAddress,decrypt,1);
                        }catch (FileNotFoundException exception) {
                            exception.printStackTrace();
                        }

                    }
                }else if(size[1] == (byte) 0x02){
                        Logger.logBytes(macAddress,"storedecode length = "+size[0]+"  mac = ");
                        Logger.logBytes(data,"storedecode data ");

                        byte[] decrypt = ByteUtils.decrypt(macAddress, data, size[0] - 6 - 6);
                        Logger.logBytes(decrypt,"storedecode ");
                        // The dispatch here follows the same first-byte rules as type 1 frames.
                        if(decrypt[0] == (byte)0x00){
                            if(decrypt[1] == (byte)0x01){
                                penStatusParser.parseStatus(macAddress,decrypt);
                            }else if(decrypt[1] == (byte)0x20){
                                penStatusParser.parseEvent(macAddress,decrypt);
                            }
                        }else if(decrypt[0] == (byte)0x01){
                            strokeDataParser.parse(macAddress,decrypt);
                        }else if(decrypt[0] == (byte)0x02){
                            try{
                                Logger.logBytes(decrypt);
                                dotDataParser.parse(macAddress,decrypt);
                            }catch (FileNotFoundException exception) {
                                exception.printStackTrace();
                            }
                        }else if(decrypt[0] == (byte)0x06){
                            Logger.logBytes(decrypt);
                            strokeDataParser.parse(macAddress,decrypt,0);
                        }else if(decrypt[0] == (byte)0x07){
                            Logger.logBytes(decrypt);
                            strokeDataParser.parse(macAddress,decrypt,1);
                        }else if(decrypt[0] == (byte)0x08){
                            try{
                                Logger.logBytes(decrypt);
                                dotDataParser.parse(macAddress,decrypt,0);
                            }catch (FileNotFoundException exception) {
                                exception.printStackTrace();
                            }
                        }else if(decrypt[0] == (byte)0x09){
                            try{
                                Logger.logBytes(decrypt);
                                dotDataParser.parse(macAddress,decrypt,1);
                            }catch (FileNotFoundException exception) {
                                exception.printStackTrace();
                            }

                        }
                }
            }
            return 1;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // This line is reached only after a caught FileNotFoundException or IOException, so those
        // cases also return 1, the same as a complete read.
        return 1;
    }


    //create the record file if needed and open it for appending
    public int createFile(Context context,String path, String filename) {
        if (!CommonUtils.isStorageReady(context)) {
            return -1;
        }


        File dir = new File(path);

        File file;
        if (!dir.exists()) {
            // The result of mkdirs is not checked; if the directory is still missing,
            // createNewFile throws IOException and the method returns -3.
            dir.mkdirs();
            file = new File(dir.getAbsolutePath() + "/" + filename);
            try {
                boolean res = file.createNewFile();
                if (!res) {
                    return -3;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return -3;
            }

        }else{
            file = new File(dir.getAbsolutePath() + "/" + filename);
            try {
                if (!file.exists()) {
                    boolean res = file.createNewFile();
                    if (!res) {
                        return -3;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                return -3;
            }

        }

        try {
            // true selects append mode, so each session's records follow the earlier ones in the
            // same file.
            output = new FileOutputStream(file.getAbsolutePath(), true);
            filePath = file.getAbsolutePath();
            opened = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return -4;
        }

        return 1;
    }


    /**
     * Returns the path of the file just closed and clears opened and filePath. output is left
     * non-null, so a later call closes the same stream again and returns the cleared path. If
     * close throws, the state is kept and filePath is returned.
     */
    public String closeFile() {
        if (output != null) {
            try {
                String path = filePath;
                output.close();
                opened = false;
                filePath = "";
                return path;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }


    //write msg to file
    public void writeRecord(byte[] data, String mac, int type) {
        if (!opened || output == null) {
            return;
        }

        // Colons are stripped before hex conversion; for example "AA:BB:CC:DD:EE:FF" becomes
        // "AABBCCDDEEFF".
        byte[] macAddressBytes = ByteUtils.hexToBytes(mac.replaceAll(":", ""));
        int size = data.length;
        byte[] packet = new byte[size + 8 + 6];
        // The timestamp bytes go after the payload, into the last six bytes of the packet, so the
        // longToBytes result must fit in six bytes or arraycopy throws.
        byte[] bytes = ByteUtils.longToBytes(System.currentTimeMillis());
        // The length counts the MAC, the payload and the six trailing bytes, but not the two
        // header bytes. readFile accepts only lengths 0..80, so payloads of up to 68 bytes can be
        // read back.
        packet[0] = (byte) (size + 6 + 6);
        // Only the low eight bits of type are kept; readFile decodes types 1 and 2.
        packet[1] = (byte) type;
        // The MAC fills offsets 2 to 7; the payload copy starts at 8 and would overwrite any MAC
        // bytes beyond six.
        System.arraycopy(macAddressBytes, 0, packet, 2, macAddressBytes.length);
        System.arraycopy(data, 0, packet, 8, size);
        System.arraycopy(bytes, 0, packet, size + 8, bytes.length);

        try {
            output.write(packet);
            output.flush();
        } catch (IOException e) {
            // On a write failure the error is logged and the record is lost; opened and output
            // stay as they were.
            Logger.log("saveData ","saveData error "+e.getMessage());
            e.printStackTrace();
        }


    }


}
