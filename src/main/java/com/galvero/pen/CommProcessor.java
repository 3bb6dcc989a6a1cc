/*
 * Turns events and data from the pen's native layer (AFRawDevice) into dots, messages and status
 * reports on the connected BLE thread, and drives that thread's request/reply command queue. The
 * constructor registers two callbacks. Raw notify data is wrapped and written to the thread.
 * Numbered events are decoded little-endian from their byte body and dispatched by event code.
 * After most events the previous queued PKTCMD gets its handler run, and its expected reply type
 * is compared with the event so the queue can be advanced, retried or timed out.
 */
package com.galvero.pen;

import com.galvero.pen.penmsg.PenMsg;
import com.galvero.structure.AFAGetDots;
import com.galvero.structure.AFDot;
import com.galvero.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

class CommProcessor extends PenCommBase{

    /**
     * Replaced with a fresh list by startInit; the dot parsers below fill their own local lists
     * instead of this field.
     */
    ArrayList<AFDot> dots;
    int pendingCount;
    Boolean isReady;
    boolean pending = false;
    /**
     * Forwards raw pen notifications to the connected thread as a PenDataPacket, with only the
     * byte array passed on.
     */
    AFRawDevice.IAFNotifyDataCallback notifydatacb = new AFRawDevice.IAFNotifyDataCallback() {
        @Override
        public void NotifyPenData(long scheasg, byte[] data, int len) {
            getThread(CommProcessor.this).write(new PenDataPacket(data, 0));
        }
    };
    /**
     * Receives numbered device events and offline dot batches; built in the constructor and then
     * registered with AFRawDevice.
     */
    AFRawDevice.IAFECallback callback;
    private BTLEAdt.ConnectedThread connectedThread;

    /**
     * Builds the event callback first and only then registers both callbacks, so the native layer
     * never gets a null callback from this object.
     */
    public CommProcessor(BTLEAdt.ConnectedThread thread)
    {
        this.dots = new ArrayList<AFDot>();
        this.connectedThread = thread;

        callback = new AFRawDevice.IAFECallback() {

            @Override
            public void AFEGetDots(int totalSize, int readedSize, int offset, int count, byte[] body) {
                ByteBuffer buf = ByteBuffer.wrap(body);
                buf.order(ByteOrder.LITTLE_ENDIAN);
                // Each dot record is 21 bytes (2+2+4+2+2+2+4+1+2, the reads below). A 45-byte body
                // gives 2 records, and its last 3 bytes are never read.
                int cnt = body.length/21;
                JSONObject info = new JSONObject();
                try {
                    info.put("readCnt", totalSize);
                    info.put("readedCnt", readedSize);
                    info.put("totalCnt", offset);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // When the read count equals the offset argument, the stored dot count is copied
                // into savedDotsCount.
                if(readedSize==offset)
                {
                    PenStorage.savedDotsCount = PenStorage.dotsCount;
                }
                // A new list per batch, so each bundle owns its own dots and the class field of
                // the same name is left untouched.
                ArrayList<AFDot> dots = new ArrayList<AFDot>();
                OfflineDataBundle offlinebundle = new OfflineDataBundle();
                offlinebundle.dots = dots;
                offlinebundle.info = info;

                for (int i = 0; i < cnt; i++) {
                    short x = buf.getShort();
                    short y = buf.getShort();
                    int t = buf.getInt();
                    short fx = buf.getShort();
                    short fy = buf.getShort();
                    short fw = buf.getShort();
                    int f = buf.getInt();
                    byte type = buf.get();
                    short rv1 = buf.getShort();
                    AFDot dot = new AFDot(x,y,t,type, f, fx, fy, fw);
                    ((AFDot)dot).setFieldRv1(rv1);
                    dots.add(dot);
                }
                // The bundle is still delivered if the JSON puts above failed; info then lacks
                // those keys.
                getThread(CommProcessor.this).onCreateOfflineData(offlinebundle);
            }

            @Override
            public void evt(int evt, byte[] body) {
                JSONObject data = new JSONObject();
                ByteBuffer buf = ByteBuffer.wrap(body);
                PenMsg msg;
                buf.order(ByteOrder.LITTLE_ENDIAN);
                LogUtil.e(String.format("Comn evt=%d ", evt));
                // Live dots use the same 21-byte layout as offline dots; each one is passed to the
                // thread as soon as it is parsed.
                if (evt == 101) {
                    int cnt = body.length/21;
                    ArrayList<AFDot> dotList = new ArrayList<AFDot>(cnt);
                    for (int i = 0; i < cnt; i++) {
                        short x = buf.getShort();
                        short y = buf.getShort();
                        int t = buf.getInt();
                        short fx = buf.getShort();
                        short fy = buf.getShort();
                        short fw = buf.getShort();
                        int f = buf.getInt();
                        byte type = buf.get();
                        short rv1 = buf.getShort();

                        AFDot dot = new AFDot(x, y, t,type, f, fx, fy, fw);
                        AFDot dotcopy = dot;
                        dotcopy.setFieldRv1(rv1);
                        getThread(CommProcessor.this).onCreateDot(dotcopy);
                    }
                    // Live dot events return here, so they never run the previous command's
                    // handler or touch the command queue.
                    return;
                } else if (evt == 103) {
                    try {
                        short value = buf.getShort();
                        data.put("INT_BATT_VAL", (int)value);
                    } catch (JSONException |NumberFormatException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(7, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 104) {
                    try {
                        // Reads a 4-byte little-endian value and passes it on as total space.
                        int value = buf.getInt();
                        getThread(CommProcessor.this).onGetTotalSpace((int) value);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else if (evt == 105) {
                    // Before reading the result byte, this clears the adapter's pending sections,
                    // resets sectionCount and deletes the "sections" and "_ono" files in the data
                    // directory. A missing "sections" file makes delete return false, which is
                    // ignored.
                    getThread(CommProcessor.this).getBTLEAdt().pendingSections.clear();
                    getThread(CommProcessor.this).getBTLEAdt().sectionCount = 0;
                    File sectionName = new File(PenStorage.dataDir,"sections");
                    sectionName.delete();
                    File onoFile = new File(PenStorage.dataDir, "_ono");
                    if(onoFile.exists())
                        onoFile.delete();
                    byte value = buf.get();
                    boolean bResult = value==1?true:false;
                    try {
                        data.put("result", bResult);
                    } catch (JSONException|NumberFormatException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(11, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 106) {
                    // Stores the reported offset and mode byte in the inherited fields;
                    // requestOfflineData checks ranges against dotsMemoryOffset.
                    int offset = buf.getInt();
                    byte isFull = buf.get();
                    dotsMemoryMode = isFull;
                    try {
                        data.put("INT_DOTS_MEMORY_OFFSET", offset);
                        dotsMemoryOffset = offset;
                    } catch (JSONException|NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The pen count is updated on every 106 event, whether or not the link is
                    // established.
                    getThread(CommProcessor.this)._SetPenCount(offset, null);
                    // Only an established link reports further: it asks for the offline dot count
                    // when a used-amount request is pending, or else sends message 9 with the
                    // offset.
                    if (getThread(CommProcessor.this).getIsEstablished()) {
                        if (getThread(CommProcessor.this).isReqUsedAmount())
                        {
                            getThread(CommProcessor.this).onGetOfflineDotsCnt();
                        } else {
                            msg = new PenMsg(9, data);
                            getThread(CommProcessor.this).onCreateMsg(msg);
                        }
                    }
                } else if (evt == 107 || evt == 108) {

                } else if (evt == 127) {
                    return;
                } else if (evt == 135) {

                    // Packet capture is opt-in. The output stream is created lazily on the first
                    // event, with a name built from the current time via AppConfig.dateFormat, and
                    // each later body is appended to it.
                    if (AppConfig.savePkt) {
                        if(PenStorage.pktStream==null)
                        {
                            String time = AppConfig.dateFormat.format(new Date());
                            String tpkt="pkt_"+"_"+time+".bin";
                            PenStorage.pktStream=PenStorage.createPktFile(getThread(CommProcessor.this).getBTLEAdt().getContext(),tpkt);
                        }
                        try {
                            PenStorage.pktStream.write(body);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Capture events return before queue handling, so they never advance or retry
                    // a command.
                    return;
                } else if (evt == 102) {
                    // Decodes the whole backing array of the body as ASCII, independent of the
                    // buffer position; the string is stored on the adapter and also sent as
                    // message 8.
                    byte[] tmp = buf.array();
                    String fw = new String(tmp, StandardCharsets.US_ASCII);
                    LogUtil.e(fw);
                    getThread(CommProcessor.this).getBTLEAdt().fwVersion = fw;
                    try {
                        data.put("STRING_FWVER", fw);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(8, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 124) {
                    // Same whole-body ASCII decoding as the firmware branch, stored as
                    // penBleVersion and sent as message 16.
                    byte[] tmp = buf.array();
                    String ble = new String(tmp, StandardCharsets.US_ASCII);
                    getThread(CommProcessor.this).getBTLEAdt().penBleVersion = ble;
                    try {
                        data.put("STRING_PEN_BLEVERSION", ble);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(16, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 128) {
                    // Result defaults to 8 with the raw code byte. Each recognised code byte maps
                    // to its own result and zeroes the code, so only an unrecognised byte reaches
                    // the reporter unchanged.
                    int result = 8;
                    byte code = buf.get();
                    if(code == (byte)0x54) {
                        code = 0x00;
                        result = 17;
                    } else if(code == (byte)0x46) {
                        code = 0x00;
                        result = 9;
                    } else if(code == (byte)0x41) {
                        code = 0x00;
                        result = 10;
                    } else if(code == (byte)0x42) {
                        code = 0x00;
                        result = 11;
                    } else if(code == (byte)0x43) {
                        code = 0x00;
                        result = 12;
                    }
                    // The status is dropped when no reporter is set.
                    if(getThread(CommProcessor.this).getBTLEAdt().statusReporter!=null)
                        getThread(CommProcessor.this).getBTLEAdt().statusReporter.reportStatus(result, code);
                } else if (evt == 126) {
                    try {
                        // Reads a 4-byte mode value and sends it as message 4353.
                        data.put("AFE_GetWorkingModeResult", buf.getInt());
                        LogUtil.d("AFE_GetWorkingMode" + data.getInt("AFE_GetWorkingModeResult"));
                    } catch (JSONException|NumberFormatException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(4353, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 125) {
                    try {
                        // Reads three bytes in order (mode, return code, fail code) and puts each
                        // raw byte into the message before mapping the return code to text.
                        byte Mode = buf.get();
                        data.put("AFE_WORKINGMODE", Mode);

                        byte b_ret = buf.get();
                        data.put("AFE_CalibResult_RETCODE", b_ret);

                        byte b_fail = buf.get();
                        data.put("AFE_CalibResult_FAILCODE", b_fail);

                        String ret = "";
                        // The return byte is compared as a character; any character not listed
                        // leaves the message text empty. Some of the texts are escaped non-ASCII
                        // strings.
                        switch ((char)b_ret)
                        {
                            case '0': ret=""; break;
                            case 'A': ret="sensor fail"; break;
                            case 'B': ret="sensor fail"; break;
                            case 'H': ret="\u7d44\u88dd\u7570\u5e38"; break;
                            case 'F': ret="IRED fail"; break;
                            case 'E': ret="IRED fail"; break;
                            case 'D': ret="IRED fail"; break;
                            case '1': ret="T01\u5524\u9192\u5931\u8d25"; break;
                            case '2': ret="T01\u6821\u6b63cmd\u65e0\u56de\u5e94\u6216\u56de\u5e94\u9519\u8bef"; break;
                            case '3': ret="\u56de\u62a5\u6821\u6b63\u7ed3\u679c\u8d85\u65f6"; break;
                            case '4': ret="\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3L<0x1E"; break;
                            case '5': ret="\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3L>0x82"; break;
                            case '6': ret="\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3H<0x00"; break;
                            case '7': ret="\u6821\u6b63\u503c3\u8d85\u51fa\u8303\u56f4 param3H>0x45"; break;
                            default: break;
                        }

                        data.put("AFE_CalibResult_FAILMSG", ret);

                    } catch (JSONException|NumberFormatException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(4352, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 109) {
                    // For a reply that may not be ignored, the timeout path runs here, and the
                    // queue section below also sends message 0x0E. This reads prevCmd before the
                    // null check further down.
                    if (!getThread(CommProcessor.this).prevCmd.bAllowIgnore) {
                        getThread(CommProcessor.this).cplus_timeout(new PenMsg(0x0E));
                    }
                } else if (evt == 133) {

                    // The calibration string is built from the whole body by PenStorage, not from
                    // the buffer position.
                    String calibstr = PenStorage.toCalibString(body);
                    try {
                        data.put("STRING_CALIBPARA", calibstr);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(17, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 136) {
                    float gyroAngle = buf.getFloat();
                    getThread(CommProcessor.this).onCreateAngle(gyroAngle);
                } else if (evt == 137) {
                    // Example: a raw power-down value of 0x0205 becomes 2 * 60 + 5 = 125. The
                    // standby seconds are kept as read, and both values are also saved on the
                    // thread.
                    short standbyseconds = buf.getShort();
                    short powerdownminutes = buf.getShort();

                    powerdownminutes = (short) ((powerdownminutes >> 8) * 60 + (powerdownminutes & 0xff));
                    try {
                        data.put("INT_STNDBY_SECOND", standbyseconds);
                        data.put("INT_POWERDOWN_MINUTE", powerdownminutes);
                        getThread(CommProcessor.this).lastFetchStandbytime = (int)standbyseconds;
                        getThread(CommProcessor.this).lastFetchPowerdowntime = (int)powerdownminutes;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    msg = new PenMsg(21, data);
                    getThread(CommProcessor.this).onCreateMsg(msg);
                } else if (evt == 138) {
                    // The message type depends on the command that was sent: action 18 gives 22,
                    // action 17 gives 23, and any other action sends nothing.
                    boolean result = buf.get() == 1 ? true:false;
                    try {
                        data.put("result", result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(getThread(CommProcessor.this).prevCmd.action_type == 18) {
                        msg = new PenMsg(22, data);
                        getThread(CommProcessor.this).onCreateMsg(msg);
                    } else if (getThread(CommProcessor.this).prevCmd.action_type == 17) {
                        msg = new PenMsg(23, data);
                        getThread(CommProcessor.this).onCreateMsg(msg);
                    }
                }
                else if (evt == 122)
                {
                    // Takes the device name after its prefix. This requires the name to start with
                    // at least namePrefix.length() characters, and the remainder to be at least
                    // two characters long for the suffix substring.
                    ConnectedDevice cd = getCallback().getConnected();
                    String namesuffix = cd.deviceName.substring(cd.namePrefix.length());

                    // Example: remainder "xyz12" (length 5) gives subLength 2, prefix "xy", and
                    // suffix from index 5/2-1 = 1, that is "yz12", both lowercased.
                    int subLength = namesuffix.length() / 2;

                    String prefix = namesuffix.substring(0, subLength).toLowerCase();
                    String suffix = namesuffix.substring(namesuffix.length() / 2 - 1, namesuffix.length()).toLowerCase();

                    byte[] prefixBytes = prefix.getBytes(StandardCharsets.US_ASCII);
                    byte[] suffixBytes = suffix.getBytes(StandardCharsets.US_ASCII);

                    // Only the suffix bytes are passed to AFDo1, together with the value 2.
                    AFRawDevice.AFDo1(PenStorage.devicePath,suffixBytes,2);
                }
                else if (evt == 123)
                {
                    // Event 123 finishes the enable-notify step here and then returns in the queue
                    // section without sending another command.
                    getThread(CommProcessor.this).onAfterEnNotifyEnd();
                }
                else if (evt == 129) {
                    int otasize = buf.getInt();
                    getCallback().onOTASizeReceived(otasize);
                }
                else if (evt == 130) {
                    short sessionseq = buf.getShort();
                    boolean issuc = buf.get() == 1 ? true:false;
                    short respcode = buf.getShort();
                    getCallback().onOTAWriteUpdate(sessionseq, issuc, respcode);
                }
                else if (evt == 131) {
                    // Result 0 means nothing is reported. The first recognised byte starts the
                    // firmware update through the callback, other recognised bytes map to results
                    // 24 to 29, and any other byte gives 30 with the raw byte as sub-code.
                    int result = 0;
                    byte respSub = 0x00;
                    byte value = buf.get();
                    if (value == (byte) 0x54) {
                        getCallback().onStartUpdateFW(true);
                    }
                    else if (value == (byte) 0x46) {
                        result = 24;
                    }
                    else if (value == (byte) 0x41) {
                        result = 25;
                    }
                    else if (value == (byte) 0x42) {
                        result = 26;
                    }
                    else if (value == (byte) 0x43) {
                        result = 27;
                    }
                    else if (value == (byte) 0x44) {
                        result = 28;
                    }
                    else if (value == (byte) 0x47) {
                        result = 29;
                    }
                    else {
                        result = 30;
                        respSub = value;
                    }

                    if (result != 0x00) {
                        getThread(CommProcessor.this).getBTLEAdt().statusReporter.reportStatus(result, respSub);
                    }
                }
                else if (evt == 132) {
                    // The single byte is passed on as the page count; being a signed byte, values
                    // above 127 arrive negative.
                    byte totalpage = buf.get();
                    getCallback().onUpdateFWProgress(totalpage);
                }

                // Every event that reaches this point except 109 runs the previous command's
                // handler, with the buffer positioned after whatever the branch above has already
                // read.
                if (evt != 109) {
                    LogUtil.e("eq a=" + getThread(CommProcessor.this).prevCmd.action_type + " r=" + getThread(CommProcessor.this).prevCmd.ret_type);
                    getThread(CommProcessor.this).prevCmd.iPKTCMD.handle(getThread(CommProcessor.this).prevCmd, buf);
                }

                // advance the command queue, or re-queue the previous command when the reply does not match it
                if (evt == 109) {
                    // A timeout event on a missing or non-ignorable command ends with message 0x0E
                    // and stops the queue.
                    if (getThread(CommProcessor.this).prevCmd==null||!getThread(CommProcessor.this).prevCmd.bAllowIgnore) {
                        msg = new PenMsg(0x0E);
                        getThread(CommProcessor.this).onCreateMsg(msg);
                        return;
                    } else {
                        // Ignorable timeout with commands still queued falls through to
                        // sendNextCmd at the end.
                        if (getThread(CommProcessor.this).pktcmdList.size() > 0) {
                        } else {
                            // With an empty queue, the ignorable timeout finishes setup only in
                            // pen status 3 or 6; in any other status nothing more is sent.
                            if (getThread(CommProcessor.this).getPenStatus() != 3 && getThread(CommProcessor.this).getPenStatus() != 6)
                                return;

                            getThread(CommProcessor.this).onAfterEnNotifyEnd();
                            return;
                        }
                    }
                } else if (evt == 123 || evt == 122)
                {
                    if(evt == 123)
                    {
                        return;
                    }
                    else if(evt == 122)
                    {
                        // After event 122, prevCmd is replaced by a command expecting reply 123,
                        // and the queue waits for that event instead of sending.
                        getThread(CommProcessor.this).prevCmd = new PKTCMD(15, 123,true);
                        return;
                    }
                } else {
                    // Reply matching happens only in pen status 3 or 4; in any other status,
                    // events do not advance the queue.
                    if (getThread(CommProcessor.this).getPenStatus() == 3 || getThread(CommProcessor.this).getPenStatus() == 4)
                    {
                        // A matching reply marks the command consumed and resets retries. When the
                        // queue is then empty, status 3 finishes setup and status 4 just stops.
                        if(getThread(CommProcessor.this).prevCmd.ret_type==evt) {
                            getThread(CommProcessor.this).prevCmd.consumed();
                            getThread(CommProcessor.this).retryCount = 0;
                            if( getThread(CommProcessor.this).pktcmdList.size() > 0) {
                            } else {
                                if (getThread(CommProcessor.this).getPenStatus() == 3){
                                    getThread(CommProcessor.this).onAfterEnNotifyEnd();
                                }
                                return;
                            }
                        } else {
                            // A non-matching event that arrives after the command was already
                            // answered is ignored, so late or extra events do not cause a re-send.
                            if (getThread(CommProcessor.this).prevCmd.isConsumed()) {
                                return;
                            }
                            // The copy carries only the action type, reply type and ignore flag;
                            // its handler is the empty default and the other fields take their
                            // defaults. It is inserted before the retry check, so it stays at the
                            // head even when the timeout fires.
                            getThread(CommProcessor.this).pktcmdList.add(0, new PKTCMD(getThread(CommProcessor.this).prevCmd.action_type, getThread(CommProcessor.this).prevCmd.ret_type, getThread(CommProcessor.this).prevCmd.bAllowIgnore));
                            // Starting from 0, three mismatches raise retryCount to 1, 2 and 3,
                            // each followed by a re-send; a fourth mismatch at count 3 triggers
                            // the timeout instead.
                            if(getThread(CommProcessor.this).retryCount>=3)
                            {
                                getThread(CommProcessor.this).cplus_timeout(new PenMsg(0x0E));
                                return;
                            } else getThread(CommProcessor.this).retryCount++;
                        }
                    } else {
                        return;
                    }
                }

                // Reached after a matched reply with more commands queued, a re-queued retry, an
                // ignorable timeout with commands pending, or any branch that did not return.
                getThread(CommProcessor.this).sendNextCmd();
            }

            @Override
            public void offlineDataDidReceivePenData(AFDot[] afDots) {

            }
        };
        // Registration goes through static AFRawDevice setters rather than through an instance.
        AFRawDevice.AFSetAFECallback(callback);

        AFRawDevice.AFSetNotifyDataDelegate(notifydatacb);
    }

    @Override
    public void clearState() {

    }

    @Override
    public WorkBookPageCallbacks getCallback() {
        return connectedThread;
    }

    /**
     * Reports every item as unsupported.
     */
    public boolean isSupported(int itemID) {
        return false;
    }

    public String getPenModel() {
        return "pen1";
    }

    public void onReady() {
    }

    /**
     * Static accessor used throughout the anonymous callbacks to reach the thread that owns this
     * processor.
     */
    public static BTLEAdt.ConnectedThread getThread(CommProcessor btLeAbtCommProcessor)
    {
        return btLeAbtCommProcessor.connectedThread;
    }

    /**
     * Emptied by startInit.
     */
    ArrayList<Short> cachedIds = new ArrayList<>();
    /**
     * Resets per-connection state. Unless the app runs in offline-only mode, it queues four
     * requests whose reply types (102, 106, 104, 124) match the event branches above, then sends
     * the first. In offline-only mode it skips straight to the end-of-setup step.
     */
    public void startInit() {
        dots = new ArrayList<AFDot>();
        isReady = false;
        cachedIds.clear();
        if (!AppConfig.offlineOnly ) {
            connectedThread.addCmd(new CommProcessor.PKTCMD(3, 102,true));
            connectedThread.addCmd(new CommProcessor.PKTCMD(7, 106,true));
            connectedThread.addCmd(new CommProcessor.PKTCMD(5, 104,true));
            connectedThread.addCmd(new CommProcessor.PKTCMD(10, 124,true));
            connectedThread.sendNextCmd();
        }
        else
            connectedThread.onAfterEnNotifyEnd();
    }
    @Override
    public boolean requestOfflineData(int offset, long length) {
        LogUtil.e("requestOfflineDataWithRange o" + offset + " c" + length);
        if (length<=0 || dotsMemoryOffset <= 0 || length > dotsMemoryOffset || offset < 0 || offset  > dotsMemoryOffset || ((long) (offset + length) > dotsMemoryOffset)) {
            return false;
        } else {
            AFAGetDots afaGetDots = new AFAGetDots();
            afaGetDots.count = (int)length;
            afaGetDots.offset = offset;
            // The length has already been checked against an int offset, so the cast to int cannot
            // truncate it.
            AFRawDevice.AFDoAction(PenStorage.dotsPath, 8, afaGetDots);
            return true;
        }
    }

    /**
     * One queued request: the action sent, the event code expected back, whether a timeout may be
     * ignored, and a handler run when a later event arrives. The remaining fields carry request
     * parameters for callers.
     */
    public static class PKTCMD {
        public int action_type;
        public int ret_type;
        /**
         * Set once a matching reply has been processed; the queue logic then ignores later
         * non-matching events for this command.
         */
        boolean consumedFlag = false;
        public boolean bAllowIgnore;
        public int reqOfflineOffset;
        public int reqOfflineLen;
        public int standbytime;
        public int powerdowntime;
        public boolean bNotifyUser = true;
        public int otaupdatesize;

        public PacketHandler iPKTCMD;

        public void consumed() {
            this.consumedFlag = true;
        }

        public boolean isConsumed() {
            return this.consumedFlag;
        }


        /**
         * Installs a handler that does nothing, so handle can always be called on prevCmd without
         * a null check.
         */
        public PKTCMD(int action_type, int ret_type, boolean bAllowIgnore) {
            this.action_type = action_type;
            this.ret_type = ret_type;
            this.bAllowIgnore = bAllowIgnore;
            iPKTCMD = new PacketHandler() {
                @Override
                public void handle(PKTCMD prevCmd, ByteBuffer buf) {

                }
            };
        }

        /**
         * Called with the command and the event buffer for every event except 109 and the events
         * that return early.
         */
        public interface PacketHandler {
            public void handle(PKTCMD prevCmd, ByteBuffer buf);
        }
    }
}
