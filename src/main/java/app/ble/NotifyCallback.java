/*
 * Handles each notification from the pen, holding the pen's lock throughout. A frame is accepted
 * only when its last byte equals a checksum over the bytes before it, and its second byte is the
 * command code. That code is checked against the head of pendingResponses, so an acknowledged
 * request is retired and the next one is posted. The frame is then passed by code to a handler on
 * the pen, or handled inline to update offline counters and dataMode. onNotifySuccess completes
 * connection setup and starts a periodic clock sync; onNotifyFailure disconnects and, in boot
 * mode, counts retries.
 */
package app.ble;

import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.checksum.Crc64;

import app.util.LogHelper;

import java.text.ParseException;
import java.util.Timer;
import java.util.TimerTask;

import ble.BleException;
import ble.callback.BleNotifyCallback;
import util.ViewUtils;

public final class NotifyCallback extends BleNotifyCallback {
    public final BlePenStreamManager pen;

    public NotifyCallback(BlePenStreamManager pen) {
        this.pen = pen;
    }

    @Override
    public final void onCharacteristicChanged(byte[] penData) {
        ViewUtils.bytesToHex(penData, true);
        // Holding the pen's monitor keeps one frame's queue edits and state changes together
        // against other code that locks the pen.
        synchronized (pen) {

            // At least two bytes are needed: index 1 holds the command and the last byte holds the
            // checksum.
            if (penData != null && penData.length >= 2) {
                Crc64 crc64 = new Crc64();
                // The checksum covers every byte except the last one, for example 5 bytes of a
                // 6-byte frame.
                long crc = crc64.checksum(penData.length - 1, penData);
                // The byte is masked to 0..255, so a byte such as 0xF0 compares as 240, not -16.
                int srcCrc = penData[penData.length - 1] & 0xFF;
                if (srcCrc != crc) {

                    LogHelper.logDebug("ignore handleBLEData: crc-->" + crc +
                            "         srcCrc-->" + srcCrc);
                    return;
                }

                int cmd = penData[1] & 0xFF;

                // Queued entries are hex strings, and characters 2-4 give the request code. A
                // reply carries that code plus 0x80, so a head with 08 there matches a frame whose
                // cmd is 0x88 (136).
                if (pen.pendingResponses != null && pen.pendingResponses.size() > 0) {
                    // Whenever the queue is non-empty, unusedText becomes its head, matched or
                    // not. Cases 144 and 146 below read it to tell which request is being
                    // answered.
                    pen.unusedText = pen.pendingResponses.getFirst();
                    int responseCmdInRespQueue = Integer.parseInt(pen.unusedText.substring(2, 4), 16);
                    int responseCmdInAck = cmd - 0x80;
                    int isAck = responseCmdInRespQueue == responseCmdInAck ? 1 : 0;

                    if (isAck == 1) {
                        pen.writeBusy = true;
                        // On a match, any pending message 0 on the pen handler is withdrawn before
                        // the head is removed.
                        pen.handler.removeMessages(0);
                        pen.pendingResponses.remove();
                        // 写入下一条指令
                        if (pen.pendingResponses != null && pen.pendingResponses.size() > 0) {
                            // The next entry is only read here, not removed. It stays at the head
                            // until its own reply arrives, and is sent as message 7 after 1 ms.
                            final String notification2 = pen.pendingResponses.getFirst();
                            Message message = Message.obtain();
                            message.what = 7;
                            message.obj = notification2;
                            pen.handler.sendMessageDelayed(message, 1);
                        }
                    } else {
                        pen.writeBusy = false;
                    }
                }


                switch (cmd) {
                    case 128:
                        pen.handleActiveReport(penData);
                        break;
                    case 159:
                        pen.handleCoordDataV2(penData);
                        break;
                    case 223:
                        pen.handleCoordDataV2(penData);
                        break;
                    case 136:
                        pen.handlePenInfoData(penData);
                        break;
                    case 145:
                        pen.handlePenName(penData);

                        break;
                    case 148:
                        pen.handlePenRtc(penData);
                        break;
                    case 149:
                        pen.handlePenSyncNum(penData);

                        break;
                    case 153:
                        Log.d("BlePenStreamManager_tag", "handleBLEData: ");
                        break;
                    case 150:
                        // 设置笔RTC
                        if (penData.length < penData[2] + 4) {
                            LogHelper.logDebug("ignore handSetPenRTCResult payloadDataLength<payloadLength+4");
                        } else {
                            int resultCode = penData[3] & 0xFF;
                            // Result 0 means the time was set and any other value means it failed;
                            // both outcomes are only logged.
                            if (resultCode == 0) {
                                LogHelper.logDebug("handSetPenRTCResult: 设置时间成功");
                            } else {
                                LogHelper.logDebug("handSetPenRTCResult: 设置时间失败");
                            }
                        }
                        break;
                    case 194:
                        pen.handlePasswordData(penData);
                        break;
                    case 151:
                        // 删除笔离线数据
                        if (penData.length < penData[2] + 4) {
                            LogHelper.logDebug("ignore handDelectMemoryResult payloadDataLength<payloadLength+4");
                        } else {
                            // Once the reply is long enough, the offline progress counters and the
                            // in-progress flag are reset, whatever the reply contains.
                            pen.offlineDataTotal = 0;
                            pen.offlineDataCurrent = 0;
                            pen.offlineInProgress = false;

                        }
                        break;
                    case 154:
                        // Frames shorter than 5 bytes are dropped; otherwise byte 3 is logged as
                        // the result.
                        if (penData.length < 5) {
                            LogHelper.logDebug("ignore handPenOfftimeData payDataLength<6");
                        } else {
                            LogHelper.logDebug("handSetPenOfftimeData: resultCode" + (penData[3] & 0xFF));
                        }
                        break;
                    case 156:
                        pen.handlePenIap(penData);
                        break;
                    case 152:
                        pen.handleRestart(penData);
                        break;
                    case 143:
                        pen.handlePenExpert(penData);
                        break;
                    case 144:
                        // dataMode becomes 4 only when the last head was exactly this request;
                        // otherwise this reply changes nothing.
                        if (pen.unusedText.equalsIgnoreCase("021000D4")) {
                            pen.dataMode = 4;
                        }
                        break;
                    case 146: {
                        Log.d("BlePenStreamManager_tag", "handleBLEData: 92:" + pen.unusedText);
                        String modeCommand = pen.unusedText;
                        if (modeCommand != null) {
                            // The exact request string picks the mode. Modes 0 and 3 clear the
                            // offline total, and modes 1 and 2 take it from offlineDataLength;
                            // current progress restarts at 0 in every case.
                            if (modeCommand.equalsIgnoreCase("0212010018")) {
                                pen.dataMode = 0;
                                pen.offlineDataCurrent = 0;
                                pen.offlineDataTotal = 0;
                            } else if (pen.unusedText.equalsIgnoreCase("021201011F")) {
                                pen.dataMode = 1;
                                pen.offlineDataCurrent = 0;
                                pen.offlineDataTotal = pen.offlineDataLength;
                            } else if (pen.unusedText.equalsIgnoreCase("0212010216")) {
                                pen.dataMode = 2;
                                pen.offlineDataCurrent = 0;
                                pen.offlineDataTotal = pen.offlineDataLength;
                            } else if (pen.unusedText.equalsIgnoreCase("0212010311")) {
                                pen.dataMode = 3;
                                pen.offlineDataCurrent = 0;
                                pen.offlineDataTotal = 0;
                            }
                        }
                        // This runs even when no string matched, in which case dataMode is
                        // unchanged.
                        pen.onDataModeChanged();
                        break;
                    }
                    case 130:
                        pen.handlePenWriteResult(penData);
                        break;
                    case 155:
                        if (penData.length < 6) {
                            LogHelper.logDebug("ignore handGetPenOfftimeData payDataLength<6");
                        } else {
                            // Bytes 3 and 4 form a little-endian number; for example, 0x10 then
                            // 0x01 give 16 + 256 = 272. The value is only logged before the
                            // listener is notified.
                            int resultCode = (penData[3] & 0xFF) + ((penData[4] & 0xFF) << 8);
                            Log.d("BlePenStreamManager_tag", "handGetPenOfftimeData: " + resultCode);
                            if (pen.penListener != null) pen.penListener.onPenOffTimeReceived();

                        }
                        break;
                    case 131:
                        pen.handleAppLocation(penData);
                        break;


                    default:
                        break;

                }
            } else {
                LogHelper.logDebug("ignore handleBLEData penData.length < 2");
            }
        }


    }
    @Override
    public final void onNotifyFailure(BleException exception) {
        LogHelper.logDebug(pen.savedDeviceKey + " onNotifyFailure " + exception.toString());
        // In boot mode each failure disconnects and adds to reconnectCount. The third failure
        // (count above 2) reports OTA result 2, signals the disconnect and leaves boot mode, and
        // reconnectCount is not reset.
        if (pen.bootMode) {
            pen.reconnectCount++;
            pen.disconnectDelayed(pen.device);

            if (pen.reconnectCount > 2) {
                pen.otaCallback.onOtaResult(2, "进入boot并重启重连失败");
                pen.connectCallback.onDisConnected(pen.device);
                pen.otaInProgress = false;
                pen.bootMode = false;

            }

        } else {
            // Outside boot mode, a failed notify setup ends the connection and is reported as a
            // connect failure.
            pen.disconnectDelayed(pen.device);
            pen.connectCallback.onConnectFail(pen.device, exception);
        }
    }

    @Override
    public final void onNotifySuccess() {

        LogHelper.logDebug("bleNotifyCallback onNotifySuccess reBootConnect：" + pen.bootMode);
        // Notifications are now live, so session state is reset before the first request is
        // queued.
        pen.reconnecting = true;
        pen.offlineDataCurrent = 0;
        pen.offlineInProgress = false;
        pen.checkingVersion = true;

        // 连接之后，向笔请求基本信息
        final Message message = Message.obtain();
        message.what = 6;
        // The request is posted as message 6 after 10 ms, and only if the pen handler exists.
        message.obj = "0208002B";
        if (pen.handler != null) {
            pen.handler.sendMessageDelayed(message, 10);
        }

        pen.requestPenInfo();
        // 同步笔时间，两个小时同步一次时间

        if (pen.timer != null) {
            // Cancelling the earlier timer keeps a single sync loop per pen across reconnects.
            pen.timer.cancel();
        }
        pen.timer = new Timer();

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                int connectionState = 0;
                if (pen.device != null && BlePenManager.InstanceHolder.INSTANCE.bluetoothManager != null)
                    connectionState = BlePenManager.InstanceHolder.INSTANCE.bluetoothManager.getConnectionState(pen.device.getDevice(), BluetoothProfile.GATT);
                boolean isConnected = (connectionState == BluetoothProfile.STATE_CONNECTED);
                if (isConnected) {
                    // The task runs on the Timer's own thread and passes the frame to the pen
                    // handler rather than writing directly.
                    long currentTimeMillis = System.currentTimeMillis();
                    Message rtcMessage = Message.obtain();
                    rtcMessage.what = 6;
                    try {
                        // 自2018-01-01起的秒数，按4字节小端序编码
                        long seconds = (currentTimeMillis - pen.dateFormat.parse("2018-01-01 00:00:00 000").getTime()) / 1000L + 1L;
                        byte[] timeBytes = new byte[4];
                        for (int i = 0; i < 4; i++) {
                            // The low byte comes first: seconds 0x01020304 yield bytes 04 03 02
                            // 01, and bits beyond the fourth byte are dropped.
                            timeBytes[i] = Long.valueOf(0xffL & seconds).byteValue();
                            seconds >>= 8;
                        }
                        String timeHex = ViewUtils.bytesToHex(timeBytes, false);
                        Crc64 crc64 = new Crc64();
                        byte[] commandBytes = ViewUtils.hexToBytes("021604" + timeHex);
                        String crcHex = Long.toHexString(crc64.checksum(commandBytes.length, commandBytes));
                        // The checksum over the prefix plus the time bytes is appended as hex and
                        // padded to two digits, so 0xA becomes 0A.
                        rtcMessage.obj = "021604" + timeHex + (crcHex.length() == 1 ? "0" + crcHex : crcHex);
                        Handler handler = pen.handler;
                        if (handler != null) {
                            handler.sendMessageDelayed(rtcMessage, 10L);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

        };

        // The initial delay is 0, so the first sync runs at once, and it then repeats every
        // 7,200,000 ms.
        pen.timer.schedule(task, 0, 60 * 60 * 2 * 1000L);

        pen.connectCallback.onConnectSuccess(pen.device);

    }
}
