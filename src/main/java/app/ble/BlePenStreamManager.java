/*
 * Drives a BLE pen session from one main-looper handler. The handle* methods decode the pen's
 * inbound packets (info, clock, name, sync number, status events, settings and stroke data) into
 * fields and PenEventListener calls. Outbound hex commands go through CommandHandler on one of two
 * queues: plain writes are sent as soon as they arrive in an empty queue, and response-awaiting
 * commands are deduplicated and sent one after another. Stroke packets carry a 5-bit sequence
 * number, so early packets wait in dataQueue while packageSlots records gaps for
 * sendPackageReport. Firmware updates step through packageList, driven by the location,
 * write-result, expert and restart replies, with scan and reconnect retries in the handler.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.util.LogHelper;

import ble.BleException;
import ble.OperationException;

import ble.connection.BleConnection;
import ble.connection.ConnectionManager;
import ble.connection.NotifyOperator;

import ble.callback.BleGattCallback;
import ble.callback.OtaUpdateListener;
import ble.callback.PenEventListener;
import callback.ScanCallback;

import com.tstudy.blepenlib.data.BleDevice;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import model.DotSample;

import app.checksum.Crc64;

import ble.pen.BleScanner;

import storage.SharedPreferencesHelper;

import util.ViewUtils;

public final class BlePenStreamManager {
   /**
    * Read by handlePenInfoData for the TD-603 version check, and cleared at the end of every
    * pen-info packet that passes the length check.
    */
   public boolean checkingVersion;
   /**
    * Empty until handlePenName fills it. requestPenInfo asks for the name only while this is
    * empty, and the TD-603 check matches against it.
    */
   public String penName = "";
   public BleGattCallback connectCallback;
   /**
    * True while a firmware update runs. handleAppLocation reads it to decide whether to queue the
    * follow-up command after leaving boot, and every path here that calls onOtaResult also clears
    * it.
    */
   public boolean otaInProgress;
   public OtaUpdateListener otaCallback;
   public PenEventListener penListener;
   public Timer timer;
   /**
    * Holds stroke packets that arrived ahead of the expected sequence number, in arrival order.
    * handleCoordDataV2 drains from the head only while the head matches analyzeNum. resetState
    * replaces it with an empty queue.
    */
   public ConcurrentLinkedQueue<byte[]> dataQueue;
   public WriteCallback writeCallback;
   public NotifyCallback notifyCallback;
   /**
    * Filled by handler message 1. A write is scheduled only when an add brings the size to 1, and
    * this class never removes entries itself.
    */
   public LinkedList<String> pendingWrites;
   /**
    * Position in packageList of the firmware package being written. handlePenWriteResult advances
    * it, and after the last package is acknowledged it equals packageList.size().
    */
   public int packageIndex;
   /**
    * Firmware split into packages, each a SparseArray of hex command strings read with get(i) for
    * i from 0 to size()-1, so keys must run 0..n-1. Byte 3 of each string (hex chars 6-7) is the
    * code that handlePenExpert matches.
    */
   public ArrayList<SparseArray<String>> packageList;

   /**
    * Bound to the main looper, so every queued write, retry, scan and reconnect step runs on the
    * main thread one message at a time.
    */
   public final CommandHandler handler = new CommandHandler(Looper.getMainLooper());
   public String penVersion;
   public int strokeNum;
   /**
    * Sequence number (0-31) of the last accepted stroke packet. It is -1 after resetState until
    * the first packet seeds it, and sendPackageReport reports the number after it.
    */
   public int packageNum = -1;
   /**
    * Next sequence number the parser will handle in order, advanced modulo 32 after each packet it
    * parses.
    */
   public int analyzeNum;
   /**
    * 32 entries, one per sequence number. -1 means not missing; any other value is the slot's own
    * number and lists it as missing in sendPackageReport.
    */
   public ArrayList<Integer> packageSlots;
   /**
    * Gap tracking and offline progress apply only when this is 1 or 2. It is also copied into
    * every DotSample.
    */
   public int dataMode = 0;
   /**
    * Expected offline data size. handleCoordPayload adds 8 to offlineDataCurrent per record and
    * resets both to 0 once the current count passes this total.
    */
   public int offlineDataTotal;
   public int offlineDataCurrent;
   public boolean offlineInProgress;
   public long formatTime;
   public String pageAddress;
   public String softVersion;
   public String hardVersion;
   public String penSyncNum;
   public boolean writeBusy;
   public LinkedList<String> pendingResponses;
   public BleDevice device;
   public boolean reconnecting;
   public static BlePenStreamManager instance = new BlePenStreamManager();
   public String savedDeviceKey;
   public String savedMac;
   /**
    * True from a pen-down record, or from the first coordinate after a pen-up, until the next
    * pen-up record. A coordinate read while it is false is reported as dot type 0.
    */
   public boolean penDownFlag = false;
   /**
    * Parsing the fixed base date with this format uses the device's default time zone, so pen
    * timestamps become offsets from that zone's midnight.
    */
   public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
   /**
    * Counts resends of the current 0242 command. It is reset when such a command is queued, and at
    * 5 the handler reports an OTA failure.
    */
   public int retryCount;
   /**
    * Counts failed scan or connect attempts while reconnecting in boot; above 2 the update fails.
    * Writing from package 0 sets it to 100, so any later reconnect failure fails at once, and
    * message 7 then drops commands with code 16 or more while isInBoot holds.
    */
   public int reconnectCount = 0;
   public int offlineDataLength;
   /**
    * Set when the pen reports its boot location, when the boot scan starts and on a boot
    * reconnect. requestPenInfo skips its first two commands while it holds, and handlePenInfoData
    * marks versions with a boot prefix.
    */
   public boolean bootMode = false;
   /**
    * Created on first use by password reply 34 and never cleared by resetState, so entries persist
    * across sessions. A repeated timestamp overwrites its earlier adjustment.
    */
   public LinkedHashMap<Long, Long> timeMap;
   /**
    * Last coordinate and force, shared across packets. Relative records add to the coordinates,
    * and type 2 records reuse all three.
    */
   public int coordX;
   public int coordY;
   public int forceValue;
   /**
    * Command code from byte 3 of the last expert reply, compared with byte 3 of each queued
    * firmware string.
    */
   public int penCommandType;
   /**
    * Set only by the location byte in handleAppLocation. Message 7 uses it to skip commands whose
    * code is 16 or more, other than 24.
    */
   public boolean isInBoot = false;
   /** The queued command that the last reply was matched against. */
   public String unusedText = "";
   public boolean isUpdate;
   /** The OTA listener that PenTD hands in; the same field as otaCallback, which the OTA steps report to. */
   public OtaUpdateListener getOtaUpdateListener() {
      return this.otaCallback;
   }

   public void setOtaUpdateListener(OtaUpdateListener listener) {
      this.otaCallback = listener;
   }

   /**
    * Takes the pen's listener and starts a session: fresh parse state, empty command queues and the
    * write and notify callbacks that the connection reports to.
    */
   public final synchronized void setPenListener(PenEventListener listener) {
      this.penListener = listener;
      // resetState reseeds the sequence tracking and replaces dataQueue. Both command queues are
      // also replaced, so anything still queued from a previous session is discarded.
      this.resetState();
      this.pendingWrites = new LinkedList<>();
      this.pendingResponses = new LinkedList<>();
      this.writeCallback = new WriteCallback(this);
      this.notifyCallback = new NotifyCallback(this);
      // These are static fields of BleConnection, so every connection shares this context and
      // ready handler, and the last call wins.
      BleConnection.context = BlePenManager.InstanceHolder.INSTANCE.context;
      BleConnection.readyHandler = this.handler;
   }

   /** Reply 0x92: the data mode and offline totals were set from the acknowledged command. */
   public final void onDataModeChanged() {
      LogHelper.logDebug("data mode " + this.dataMode + " offline total " + this.offlineDataTotal);
   }

   /**
    * The field is filled eagerly, so the null check only matters if the public static field has
    * been set to null. The return reads the field outside the lock.
    */
   public static BlePenStreamManager getInstance() {
      synchronized (BlePenStreamManager.class) {
         if (instance == null) {
            instance = new BlePenStreamManager();
         }
      }
      return instance;
   }

   /**
    * Posts DisconnectTask with zero delay, so the teardown runs on the main looper after the
    * current message rather than inside the caller. A null device is rejected at once.
    */
   public final void disconnectDelayed(BleDevice bleDevice) {
      if (bleDevice == null) {
         throw new IllegalArgumentException("bleDevice can not be Null!");
      } else {
         DisconnectTask task = new DisconnectTask(bleDevice);
         this.handler.postDelayed(task, 0L);
      }
   }

   /**
    * Queues up to three commands through message 6, each after 10 ms. The first is queued only
    * while penSyncNum is empty and the second only while penName is empty, both only outside boot
    * mode; the third is always queued. Message 6 drops a string already pending, so repeated calls
    * do not stack copies.
    */
   public final void requestPenInfo() {
      Message message;
      if (TextUtils.isEmpty(this.penSyncNum) && !this.bootMode) {
         message = Message.obtain();
         message.what = 6;
         message.obj = "02140080";
         if (this.handler != null) {
            this.handler.sendMessageDelayed(message, 10L);
         }
      }

      if (TextUtils.isEmpty(this.penName) && !this.bootMode) {
         message = Message.obtain();
         message.what = 6;
         message.obj = "020F01012C";
         if (this.handler != null) {
            this.handler.sendMessageDelayed(message, 10L);
         }
      }

      message = Message.obtain();
      message.what = 6;
      message.obj = "0218007C";
      if (this.handler != null) {
         this.handler.sendMessageDelayed(message, 10L);
      }
   }

   public final void handlePenRtc(byte[] value) {
      if (value.length < value[2] + 4) {
         LogHelper.logDebug("ignore handGetPenRTC payloadDataLength<payloadLength+4");
      } else {
         // Bytes 3..6 form a little-endian seconds count. For example, 3C 00 00 00 gives 60 s, so
         // formatTime becomes the base date plus 60,000 ms before onPenTimeReceived is called.
         long first = value[3] & 0xff;
         long second = (value[4] & 0xff) << 8;
         long third = (value[5] & 0xff) << 16;
         // seconds since 2018-01-01
         this.formatTime = (((value[6] & 0xff) << 24) + third + second + first) * 1000L;

         try {
            this.formatTime = this.dateFormat.parse("2018-01-01 00:00:00 000").getTime() + this.formatTime;
            this.penListener.onPenTimeReceived();
            LogHelper.logDebug("handleCoordDataV1: get formatTime" + this.dateFormat.format(new Date(this.formatTime)));
         } catch (ParseException e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Dispatches on the sub-command in byte 3; the case labels are decimal. Replies 24, 32, 33, 34
    * and 8 are decoded into fields or a reply command.
    */
   public final void handlePasswordData(byte[] value) {
      switch (value[3] & 0xff) {
      case 5: {
         byte status = value[4];
         throw null;
      }
      case 7: {
         byte status = value[4];
         throw null;
      }
      case 8: {
         int subType = value[4] & 0xff;
         if (subType == 0) {
            // The reply bytes are round-tripped through hex to form the ciphertext that is
            // decrypted below.
            String hexString = ViewUtils.bytesToHex(ViewUtils.copyOfRange(5, 8, value), false);
            Log.d("BlePenStreamManager_tag", "handPasswordData: formatHexString:" + hexString);
            byte[] encrypted = ViewUtils.hexToBytes(hexString);
            String syncNum = this.penSyncNum;
            // 24 byte TDES key: key part, last 8 bytes of the sync number, key part
            byte[] keyBytes = new byte[24];
            byte[] keyPart = ViewUtils.hexToBytes(null);
            int from = 0;
            int to = 0;
            while (from < keyPart.length) {
               keyBytes[to] = keyPart[from];
               from++;
               to++;
            }
            // The key needs penSyncNum set by handlePenSyncNum and at least 8 bytes long. The loop
            // reads its last 8 bytes backward from the end and writes them at falling positions in
            // keyBytes, starting at 23 minus the current fill count.
            byte[] syncBytes = syncNum.getBytes();
            int length = syncBytes.length;
            Log.d("_Tag", "getTDESKey penmSyncNum: ".concat(syncNum));
            Log.d("_Tag", "getTDESKey penSyncNunBytes: " + length);
            for (int n = 0; n < 8; n++) {
               length--;
               keyBytes[23 - to] = syncBytes[length];
               to++;
            }
            for (int n = 0; n < keyPart.length; n++) {
               keyBytes[to] = keyPart[n];
               to++;
            }
            String keyHex = ViewUtils.bytesToHex(keyBytes, false);
            byte[] tdesKey = ViewUtils.hexToBytes(keyHex);
            byte[] randomNum = new byte[0];
            // Mode 2 is Cipher.DECRYPT_MODE. The data is decrypted with TDES in ECB mode without
            // padding, which needs a multiple of 8 bytes. If any step throws, randomNum stays the
            // empty array it was set to.
            try {
               DESedeKeySpec spec = new DESedeKeySpec(tdesKey);
               SecretKey key = SecretKeyFactory.getInstance("DESede").generateSecret(spec);
               Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
               cipher.init(2, key);
               randomNum = cipher.doFinal(encrypted);
            } catch (Exception e) {
            }
            Log.d("BlePenStreamManager_tag", "handPasswordData: randomNum:" + ViewUtils.bytesToHex(randomNum, false));
            Message replyMsg2 = Message.obtain();
            replyMsg2.what = 6;
            String randomHex = ViewUtils.bytesToHex(randomNum, false);
            Crc64 crc64 = new Crc64();
            // The reply is the fixed prefix, the decrypted bytes as hex, then the checksum of
            // those bytes in hex, padded only when it is a single digit. It goes out through the
            // response queue of message 6.
            byte[] commandBytes = ViewUtils.hexToBytes("02110A0801" + randomHex);
            String crcHex = Long.toHexString(crc64.checksum(commandBytes.length, commandBytes));
            replyMsg2.obj = "02110A0801" + randomHex + (crcHex.length() == 1 ? "0".concat(crcHex) : crcHex);
            if (this.handler != null) {
               this.handler.sendMessageDelayed(replyMsg2, 10L);
            }
         } else if (subType == 1) {
            int result = value[5] & 0xff;
            if (result == 0) {
               throw null;
            }
            if (result == 1) {
               throw null;
            }
         }
         break;
      }
      case 9:
      case 10: {
         int subType = value[4] & 0xff;
         if (subType == 0) {
            throw null;
         }
         if (subType == 1) {
            throw null;
         }
         break;
      }
      case 17: {
         byte status = value[4];
         throw null;
      }
      case 18: {
         byte status = value[4];
         throw null;
      }
      case 19: {
         int subType = value[4] & 0xff;
         if (subType == 0) {
            throw null;
         }
         if (subType == 1) {
            throw null;
         }
         if (subType == 2) {
            throw null;
         }
         if (subType == 3) {
            throw null;
         }
         if (subType == 4) {
            throw null;
         }
         break;
      }
      case 24: {
         // Needs at least 12 bytes, since offsets 4..11 are read. Only the fact that the settings
         // arrived reaches the listener.
         byte setting1 = value[4];
         byte setting2 = value[5];
         byte setting3 = value[6];
         byte setting4 = value[7];
         byte setting5 = value[8];
         byte setting6 = value[9];
         byte setting7 = value[10];
         byte setting8 = value[11];
         if (this.penListener != null) {
            this.penListener.onPenSettingReceived();
         }
         break;
      }
      case 32: {
         int subType = value[4] & 0xff;
         if (subType == 0) {
            // The name length is byte 2 minus 2 and the name starts at offset 5. For example, byte
            // 2 = 7 gives a 5-byte name at 5..9 and needs a packet of at least 10 bytes.
            int nameNumber = (value[2] & 0xff) - 2;
            if (nameNumber < 0 || value.length < nameNumber + 5) {
               LogHelper.logDebug("ignore handPasswordData name payloadDataLength<payloadLength+3");
               break;
            }
            byte[] name = new byte[nameNumber];
            System.arraycopy(value, 5, name, 0, nameNumber);
            Log.d("BlePenStreamManager_tag", "handPasswordData default 0x16 name: " + ViewUtils.bytesToHex(name, false));

            try {
               new String(name, "utf-8");
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
         } else if (subType == 1) {
            byte result = value[5];
         }
         break;
      }
      case 33: {
         int subType = value[4] & 0xff;
         if (subType == 0) {
            int rangeNumber = (value[2] & 0xff) - 2;
            if (rangeNumber < 0 || value.length < rangeNumber + 5) {
               LogHelper.logDebug("ignore handPasswordData range payloadDataLength<payloadLength+3");
               break;
            }
            byte[] ranges = new byte[rangeNumber];
            System.arraycopy(value, 5, ranges, 0, rangeNumber);
            Log.d("BlePenStreamManager_tag", "handPasswordData: " + ViewUtils.bytesToHex(ranges, false));
            Map<Integer, Integer> allRange = new LinkedHashMap<>();

            // Range bytes come in pairs, the first as key and the second as value. An odd trailing
            // byte is skipped by the m + 1 bound, and a repeated key keeps its last value.
            for (int m = 0; m + 1 < rangeNumber; m += 2) {
               int biggerRange = ranges[m] & 0xff;
               int smallerRange = ranges[m + 1] & 0xff;
               allRange.put(biggerRange, smallerRange);
            }
         } else if (subType == 1) {
            byte result = value[5];
         } else if (subType == 2) {
            byte result = value[5];
         }
         break;
      }
      case 34: {
         int payloadLength = value[2] & 0xff;
         if (value.length < 11 || value.length < payloadLength + 3) {
            LogHelper.logDebug("ignore handPasswordData time payloadDataLength<payloadLength+3");
            break;
         }
         byte reserve1 = value[7];
         byte reserve2 = value[8];
         byte reserve3 = value[9];
         byte reserve4 = value[10];
         if (this.timeMap == null) {
            this.timeMap = new LinkedHashMap<>();
         }

         // Entries start at byte 11, after eight bytes counted in payloadLength, and each takes 8
         // bytes: a little-endian timestamp plus a fixed offset, then a little-endian adjustment.
         // For example, payloadLength 24 gives (24-8)/8 = 2 entries at 11..26, and the length
         // check requires at least 27 bytes.
         int cnt = (payloadLength - 8) / 8;
         int valIndex = 11;

         for (int i = 0; i < cnt; ++i) {
            int b1 = value[valIndex++] & 0xff;
            int b2 = value[valIndex++] & 0xff;
            int b3 = value[valIndex++] & 0xff;
            int b4 = value[valIndex++] & 0xff;
            long timestamp = b1 + (b2 << 8) + (b3 << 16) + (b4 << 24) + 1514736000L;
            b1 = value[valIndex++] & 0xff;
            b2 = value[valIndex++] & 0xff;
            b3 = value[valIndex++] & 0xff;
            b4 = value[valIndex++] & 0xff;
            long adjustmentValue = b1 + (b2 << 8) + (b3 << 16) + (b4 << 24);
            this.timeMap.put(timestamp, adjustmentValue);
         }
         break;
      }
      default:
         break;
      }
   }

   public final synchronized void handlePenInfoData(byte[] value) {
      byte payloadLength = value[2];
      if (value.length < payloadLength + 4) {
         LogHelper.logDebug("ignore handleActiveReport payloadDataLength<payloadLength+4");
      } else {
         int value_index = 0;
         // Where the fields start depends on payload length: 10 starts them at byte 3, 12 at byte
         // 5, and any other length at byte 0. Then come battery, memory, a 4-byte little-endian
         // offline length, a version nibble byte and major byte for software, then the same pair
         // for hardware.
         if (payloadLength == 10) {
            value_index = 3;
         } else if (payloadLength == 12) {
            value_index = 5;
         }

         LogHelper.logDebug("handPenInfoData: " + ViewUtils.bytesToHex(value, true));
         int index = value_index + 1;
         int batteryNum = value[value_index] & 0xff;
         // The byte is masked with 0xff, so it cannot be negative, and only values above 100 are
         // replaced by 0.
         if (batteryNum > 100 || batteryNum < 0) {
            batteryNum = 0;
         }

         int memoryNum = value[index++] & 0xff;
         this.offlineDataLength = (value[index++] & 0xff) + ((value[index++] & 0xff) << 8) + ((value[index++] & 0xff) << 16) + ((value[index++] & 0xff) << 24);
         byte softVersion = value[index++];
         // The high nibble is the middle field and the low nibble the last. For example, byte 0x86
         // with major 2 gives softVersion "2.8.6" and versionNumber "286", the value the TD-603
         // check compares with 286.
         int s1 = (softVersion & 240) >> 4;
         int s2 = softVersion & 15;
         int s3 = value[index++] & 0xff;
         this.softVersion = s3 + "." + s1 + "." + s2;
         String versionNumber = "" + s3 + s1 + s2;
         byte hardVersion = value[index++];
         // The hardware version is read the same way from the last two bytes. The final byte is
         // read without advancing index.
         this.hardVersion = (value[index] & 0xff) + "." + ((hardVersion & 240) >> 4) + "." + (hardVersion & 15);
         // In boot mode the memory and offline length are reported as -1, the software version
         // gets a boot prefix, and the TD-603 check is skipped.
         if (this.bootMode) {
            memoryNum = -1;
            this.offlineDataLength = -1;
            this.softVersion = "boot-" + this.softVersion;
         } else if (this.checkingVersion && this.penName.contains("TD-603")) {
            if (Integer.parseInt(versionNumber) >= 286) {
               this.penListener.onPenStatusChanged();
            } else {
               this.penListener.onPenStatusChanged();
            }
         }

         // Reports whatever penSyncNum holds at this point, which stays null until a sync-number
         // packet has been parsed.
         this.penListener.onPenInfo(this.hardVersion, this.softVersion, this.penSyncNum);
         this.penListener.onBatteryChanged(batteryNum);
         String s = "handPenInfoData: mHardVersion-->" + this.hardVersion + "   mSoftVersion：" + this.softVersion + "    mPenSyncNum：" + this.penSyncNum;
         LogHelper.logDebug(s);
         LogHelper.logDebug("handPenInfoData: batteryNum-->" + batteryNum + "   memoryNum" + memoryNum + "    offLineDataLength" + this.offlineDataLength);

         this.checkingVersion = false;
      }
   }

   /**
    * Packets shorter than 18 bytes are dropped. Each byte from offset 3 up to the one before the
    * last becomes one char (0-255), so an 18-byte packet yields a 14-character sync number.
    */
   public final void handlePenSyncNum(byte[] value) {
      int payLength = value.length;
      if (payLength < 18) {
         LogHelper.logDebug("ignore handDelectMemoryResult payDataLength<18");
      } else {
         StringBuilder penSyncNum = new StringBuilder();

         for (int i = 3; i < payLength - 1; ++i) {
            penSyncNum.append((char) (value[i] & 0xff));
         }

         this.penSyncNum = penSyncNum.toString();
         LogHelper.logDebug("handPenSyncNumData: " + this.penSyncNum);
      }
   }

   /**
    * Called by setPenListener. It clears stroke and offline parse state and marks all 32 sequence
    * slots as not missing. packageNum -1 makes the next stroke packet seed analyzeNum. bootMode is
    * cleared, but isInBoot and timeMap keep their values.
    */
   public final void resetState() {
      this.offlineInProgress = false;
      this.offlineDataCurrent = 0;
      this.penDownFlag = false;
      this.packageNum = -1;
      this.bootMode = false;
      this.dataQueue = new ConcurrentLinkedQueue<>();
      this.packageSlots = new ArrayList<>(32);

      for (int i = 0; i < 32; ++i) {
         this.packageSlots.add(i, -1);
      }

      this.packageIndex = 0;
   }

   public final synchronized void handleActiveReport(byte[] value) {
      if (value.length < value[2] + 4) {
         LogHelper.logDebug("ignore handleActiveReport payloadDataLength<payloadLength+4");
      } else {
         byte mode;
         String text;
         // Dispatches on the event code in byte 3. Every known event only signals
         // onPenStatusChanged, and event 4 also schedules a disconnect of the current device.
         switch (value[3]) {
         case 1:
            LogHelper.logDebug("handleActiveReport: 设备启动");
            this.penListener.onPenStatusChanged();
            break;
         case 2:
            mode = value[4];
            // Bit 7 is the charging flag and bits 0-6 the level. For example, 0xD5 gives battery
            // 85 and charged 1; both are only logged.
            int battery = mode & 127;
            int charged = (mode & 128) >> 7;
            text = "handleActiveReport battery: " + battery;
            Log.d("BlePenStreamManager_tag", text);
            text = "handleActiveReport charged: " + charged;
            Log.d("BlePenStreamManager_tag", text);
            this.penListener.onPenStatusChanged();
            break;
         case 3:
            LogHelper.logDebug("handleActiveReport: 充电事件");
            this.penListener.onPenStatusChanged();
            break;
         case 4:
            LogHelper.logDebug("handleActiveReport: 断开蓝牙连接");
            mode = value[4];
            this.penListener.onPenStatusChanged();
            this.disconnectDelayed(this.device);
            break;
         case 5:
            this.penListener.onPenStatusChanged();
            break;
         case 8:
            this.penListener.onPenStatusChanged();
            break;
         case 9:
            this.penListener.onPenStatusChanged();
            break;
         default:
            break;
         }
      }
   }

   public final void handleAppLocation(byte[] value) {
      if (value.length < 5) {
         LogHelper.logDebug("ignore handleAppLocation payloadDataLength<5");
      } else {
         int deviceLocation = value[3] & 0xff;
         // Location 1 means the pen is in its boot area. If bootMode was already set, writing from
         // package 0 starts after 100 ms. Otherwise bootMode is set, and writing starts at once
         // unless a reconnect is pending, in which case only the listener is told.
         if (deviceLocation == 1) {
            this.isInBoot = true;
            if (this.bootMode) {
               this.penListener.onPenStatusChanged();
               this.handler.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     BlePenStreamManager.this.packageIndex = 0;
                     BlePenStreamManager.this.writePackage(0);
                     BlePenStreamManager.this.reconnectCount = 100;
                  }
               }, 100L);
            } else {
               this.bootMode = true;
               if (this.reconnecting) {
                  this.penListener.onPenStatusChanged();
               } else {
                  this.packageIndex = 0;
                  this.writePackage(0);
                  this.reconnectCount = 100;
               }
            }
         } else if (deviceLocation == 2) {
            this.isInBoot = false;
            this.bootMode = false;
            if (this.reconnecting) {
               this.penListener.onPenStatusChanged();
            } else if (this.otaInProgress) {
               Message replyMsg2 = Message.obtain();
               replyMsg2.what = 6;
               replyMsg2.obj = "02000083";
               if (this.handler != null) {
                  this.handler.sendMessageDelayed(replyMsg2, 10L);
               }
            }
         }

         // Cleared for every packet of at least 5 bytes, whichever location it reports.
         this.reconnecting = false;
      }
   }

   public final synchronized void handleCoordDataV2(byte[] value) {
      LogHelper.logDebug("handleCoordDataV2: " + ViewUtils.bytesToHex(value, true));
      if (this.dateFormat == null) {
         this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.CHINA);
      }

      int payloadLength = value[2] & 0xff;
      if (value.length < payloadLength + 4) {
         LogHelper.logDebug("ignore handleCoordDataV2 payloadDataLength<payloadLength+4");
      } else {
         // The sequence number is the top five bits of byte 3, so it runs 0-31.
         int packageNum = value[3] & 0xff;
         packageNum >>= 3;
         // A repeat of the last number is not parsed again. Only the gap report is resent, and
         // only when byte 1 is 0xDF.
         if (this.packageNum == packageNum) {
            LogHelper.logDebug("ignore handleCoordDataV2 mPackageNum == packageNum  重复询问" + packageNum);
            if ((value[1] & 0xff) == 223) {
               this.sendPackageReport();
            }

         } else {
            int slot;
            // On the first packet after resetState, this packet becomes the expected one and
            // packageNum is set to the number before it. For example, a first packet 0 gives
            // packageNum 31 and analyzeNum 0.
            if (this.packageNum == -1) {
               if (packageNum == 0) {
                  this.packageNum = 31;
                  this.analyzeNum = packageNum;
               } else {
                  this.packageNum = (packageNum - 1) % 32;
                  this.analyzeNum = packageNum;
               }
            }

            if (this.dataMode == 1 || this.dataMode == 2) {
               int previousNum;
               // mark the skipped package numbers as missing
               if (this.analyzeNum != packageNum) {
                  // For a gap that wraps past 31, the code marks slots from analyzeNum up to 31,
                  // then from 0 up to packageNum - 1, each loop stopping at a slot already marked.
                  // For example, expecting 30 and receiving 1 marks 30, 31 and 0.
                  if (this.analyzeNum > packageNum) {
                     previousNum = this.analyzeNum;

                     while (true) {
                        if (previousNum >= 32 || this.packageSlots.get(previousNum) != -1) {
                           for (slot = 0; slot < packageNum && this.packageSlots.get(slot) == -1; ++slot) {
                              this.packageSlots.set(slot, slot);
                           }
                           break;
                        }

                        this.packageSlots.set(previousNum, previousNum);
                        ++previousNum;
                     }
                  } else {
                     // For a plain gap, expecting 3 and receiving 5 marks 3 and 4 as missing. The
                     // loop stops early at a slot already marked.
                     for (slot = this.analyzeNum; slot < packageNum && this.packageSlots.get(slot) == -1; ++slot) {
                        this.packageSlots.set(slot, slot);
                     }
                  }
               } else if (this.packageSlots.get(packageNum) != -1) {
                  this.packageSlots.set(packageNum, -1);
               }

               // Set before sendPackageReport, which reports packageNum + 1 as the next number.
               this.packageNum = packageNum;
               if ((value[1] & 0xff) == 223) {
                  this.sendPackageReport();
               }

               // Packets ahead of the expected one are held back. In the example above, 5 is
               // queued. When 3 arrives it is parsed and analyzeNum becomes 4, but the head 5 does
               // not match, so draining stops. When 4 arrives, 4 and then 5 are parsed and
               // analyzeNum becomes 6.
               if (this.analyzeNum != packageNum) {
                  this.dataQueue.offer(value);
                  Log.d("BlePenStreamManager_tag", "handleCoordDataV2: concurrentDataLinkedQueue.offer 存储mPackageNum  " + this.packageNum);
                  Log.d("BlePenStreamManager_tag", "handleCoordDataV2: concurrentDataLinkedQueue.offer 存储mExpertAnalyzeNum  " + this.analyzeNum);
               } else {
                  Log.d("BlePenStreamManager_tag", "handleCoordDataV2: packageNum-->" + packageNum + "      mExpertAnalyzeNum-->" + this.analyzeNum);
                  this.handleCoordPayload(value);
                  previousNum = this.analyzeNum + 1;
                  this.analyzeNum = previousNum % 32;
                  byte[] data = this.dataQueue.peek();

                  // handle the queued packages that are now in order
                  while (true) {
                     if (data == null) {
                        return;
                     }

                     int queuedNum = data[3] & 0xff;
                     if (this.analyzeNum != queuedNum >> 3) {
                        return;
                     }

                     this.handleCoordPayload(data);

                     this.dataQueue.poll();
                     Log.d("BlePenStreamManager_tag", "handleCoordDataV2: concurrentLostNumLinkedQueue.poll() mExpertAnalyzeNum:" + this.analyzeNum);
                     this.analyzeNum = (this.analyzeNum + 1) % 32;
                     data = this.dataQueue.peek();
                  }
               }
            } else {
               // Other data modes parse each packet as it arrives and never mark gaps, though
               // analyzeNum still advances.
               this.packageNum = packageNum;
               if ((value[1] & 0xff) == 223) {
                  this.sendPackageReport();
               }

               this.handleCoordPayload(value);
               this.analyzeNum = (this.analyzeNum + 1) % 32;
            }
         }
      }
   }

   /**
    * Walks the payload records from byte 3 up to payloadLength + 3. The low 3 bits of each header
    * give the record type. For types 4, 5 and 6, bits 3-7 give how many points follow, except that
    * a record at the very start of the payload counts as one point. Records update the shared
    * stroke fields and emit DotSample values to penListener.
    */
   public final void handleCoordPayload(byte[] value) {
      synchronized (this) {
         int payloadLength = value[2] & 0xff;
         Log.d("BlePenStreamManager_tag", "handleCoordDataV2:mPackageNum--->" + this.packageNum);
         int index = 3;
         while (index < payloadLength + 3) {
            int dataIndex = index + 1;
            // Each record counts 8 toward offline progress. The first record of a batch fires
            // onOfflineDataStart, and once the count passes the total both values return to 0 so
            // the next batch starts over.
            if (this.offlineDataTotal > 0 && (this.dataMode == 1 || this.dataMode == 2)) {
               if (this.offlineDataCurrent == 0) {
                  this.penListener.onOfflineDataStart();
               }
               this.offlineDataCurrent += 8;
               LogHelper.logDebug("handleCoordDataV2 size: offLineDateCurrentSize" + this.offlineDataCurrent
                       + "         offLineDataAllSize" + this.offlineDataTotal);
               this.offlineInProgress = this.offlineDataCurrent <= this.offlineDataTotal;
               if (!this.offlineInProgress) {
                  this.offlineDataTotal = 0;
                  this.offlineDataCurrent = 0;
               }
            }

            byte header = value[index];
            switch (header & 7) {
            case 1: {
               // pen down
               if (value.length < dataIndex + 7) {
                  return;
               }
               // A pen-down record is 8 bytes: stroke number, a reserved byte, an offset in 4 ms
               // ticks, then 4 little-endian seconds. For example, offset 5 and seconds 100 give
               // the base date plus 100,020 ms.
               this.strokeNum = value[dataIndex] & 0xff;
               byte reserved = value[dataIndex + 1];
               int timeOffset = value[dataIndex + 2] & 0xff;
               long first = value[dataIndex + 3] & 0xff;
               long second = (value[dataIndex + 4] & 0xff) << 8;
               long third = (value[dataIndex + 5] & 0xff) << 16;
               this.formatTime = (((value[dataIndex + 6] & 0xff) << 24) + third + second + first) * 1000L + timeOffset * 4;
               try {
                  this.formatTime = this.dateFormat.parse("2018-01-01 00:00:00 000").getTime() + this.formatTime;
                  String time = this.dateFormat.format(new Date(this.formatTime));
                  LogHelper.logDebug("handleCoordDataV2 size01 penDown strokeNum--->" + this.strokeNum + "    formatTime" + time);
               } catch (ParseException e) {
                  e.printStackTrace();
               }
               this.penDownFlag = true;
               DotSample dot = new DotSample(this.dataMode, 0, this.pageAddress, 0, 0, 0, this.strokeNum, this.formatTime,
                       this.offlineInProgress, this.offlineDataTotal, this.offlineDataCurrent);
               this.penListener.onDotReceived(dot);
               index += 8;
               break;
            }
            case 2: {
               // A type 2 record is 3 bytes and repeats the last coordinate and force with dot
               // type -24.
               DotSample dot = new DotSample(this.dataMode, -24, this.pageAddress, this.coordX, this.coordY, this.forceValue,
                       this.strokeNum, this.formatTime, this.offlineInProgress, this.offlineDataTotal, this.offlineDataCurrent);
               this.penListener.onDotReceived(dot);
               index += 3;
               break;
            }
            case 3: {
               // page address
               if (value.length < dataIndex + 7) {
                  return;
               }
               byte b2 = value[dataIndex];
               byte b3 = value[dataIndex + 1];
               byte b4 = value[dataIndex + 2];
               byte b5 = value[dataIndex + 3];
               byte b6 = value[dataIndex + 4];
               byte b7 = value[dataIndex + 5];
               this.pageAddress = String.format("%s.%s.%s.%s",
                       Integer.valueOf(((value[dataIndex + 6] & 0xf) << 8) + (b7 & 0xff)),
                       String.valueOf(((b6 & 0xf) << 8) + (b5 & 0xff)),
                       String.valueOf(((b3 & 0xf0) >> 4) + ((b4 & 0xff) << 4)),
                       String.valueOf((b2 & 0xff) + ((b3 & 0xf) << 8)));
               index += 8;
               break;
            }
            case 4: {
               // absolute coordinates
               int count = header >> 3 & 0x1f;
               if (index == 3) {
                  count = 1;
               }
               // The first point also consumes the header byte, so it takes 7 bytes; later points
               // take 6 each and add 8 more to offline progress. dataIndex moves 6 per point.
               for (int n = 0; n < count; n++) {
                  if (value.length < dataIndex + 6) {
                     return;
                  }
                  if (n == 0) {
                     index += 7;
                  } else {
                     index += 6;
                     if (this.offlineDataTotal > 0 && (this.dataMode == 1 || this.dataMode == 2)) {
                        this.offlineDataCurrent += 8;
                        this.offlineInProgress = this.offlineDataCurrent <= this.offlineDataTotal;
                        if (!this.offlineInProgress) {
                           this.offlineDataTotal = 0;
                           this.offlineDataCurrent = 0;
                        }
                     }
                  }
                  int forceLow = value[dataIndex] & 0xff;
                  byte forceByte = value[dataIndex + 1];
                  // Force is 10 bits: the low byte plus the two low bits of the next byte. The
                  // other six bits are a time step in 4 ms units. For example, 20 0D gives force
                  // 288 and a 12 ms step.
                  this.forceValue = forceLow + ((forceByte & 3) << 8);
                  long timeDelta = forceByte >> 2 & 0x3f;
                  byte b3 = value[dataIndex + 2];
                  byte b4 = value[dataIndex + 3];
                  byte b5 = value[dataIndex + 4];
                  byte b6 = value[dataIndex + 5];
                  // Each coordinate is little-endian. The bytes are swapped into a big-endian
                  // buffer, so 34 12 becomes x = 0x1234 = 4660, masked to 0..65535.
                  ByteBuffer buffer = ByteBuffer.allocate(8);
                  buffer.put(b4).put(b3).put(b6).put(b5);
                  this.coordX = buffer.getShort(0) & 0xffff;
                  this.coordY = 0xffff & buffer.getShort(2);
                  this.formatTime = timeDelta * 4L + this.formatTime;
                  String time = this.dateFormat.format(new Date(this.formatTime));
                  LogHelper.logDebug("handleCoordDataV2   x=" + this.coordX + "   y=" + this.coordY + "    strokeNum===" + this.strokeNum
                          + "   mForceNum===" + this.forceValue + " formatTime" + time);
                  // The first point after a pen-up is reported as type 0 and sets the flag; later
                  // points are type 1.
                  int dotType;
                  if (!this.penDownFlag) {
                     this.penDownFlag = true;
                     dotType = 0;
                  } else {
                     dotType = 1;
                  }
                  DotSample dot = new DotSample(this.dataMode, dotType, this.pageAddress, this.coordX, this.coordY, this.forceValue,
                          this.strokeNum, this.formatTime, this.offlineInProgress, this.offlineDataTotal, this.offlineDataCurrent);
                  this.penListener.onDotReceived(dot);
                  dataIndex += 6;
               }
               break;
            }
            case 5: {
               // decode errors
               int count = index == 3 ? 1 : header >> 3 & 0x1f;
               for (int n = 0; n < count; n++) {
                  if (value.length < dataIndex + 2) {
                     return;
                  }
                  if (n == 0) {
                     index += 3;
                  } else {
                     index += 2;
                     if (this.offlineDataTotal > 0 && (this.dataMode == 1 || this.dataMode == 2)) {
                        this.offlineDataCurrent += 8;
                        this.offlineInProgress = this.offlineDataCurrent <= this.offlineDataTotal;
                        if (!this.offlineInProgress) {
                           this.offlineDataTotal = 0;
                           this.offlineDataCurrent = 0;
                        }
                     }
                  }
                  String errorMsg = "";
                  byte errorCode = value[dataIndex];
                  if (errorCode == 1) {
                     errorMsg = "\u89e3\u7801\u5931\u8d25(0)";
                  } else if (errorCode == 2) {
                     errorMsg = "\u89e3\u7801\u9519\u8bef(\u975e0)";
                  } else if (errorCode == 5) {
                     errorMsg = "\u975e\u70b9\u9635\u7eb8";
                  }
                  // In error records the time step is the whole byte, in 4 ms units.
                  long timeDelta = value[dataIndex + 1] & 0xff;
                  dataIndex += 2;
                  this.formatTime = timeDelta * 4L + this.formatTime;
                  String time = this.dateFormat.format(new Date(this.formatTime));
                  LogHelper.logDebug("handleCoordDataV2   errorMsg=" + errorMsg + "    strokeNum===" + this.strokeNum
                          + " formatTime" + time);
               }
               break;
            }
            case 6: {
               // relative coordinates
               int count = header >> 3 & 0x1f;
               if (index == 3) {
                  count = 1;
               }
               for (int n = 0; n < count; n++) {
                  if (value.length < dataIndex + 4) {
                     return;
                  }
                  if (n == 0) {
                     index += 5;
                  } else {
                     index += 4;
                     if (this.offlineDataTotal > 0 && (this.dataMode == 1 || this.dataMode == 2)) {
                        this.offlineDataCurrent += 8;
                        this.offlineInProgress = this.offlineDataCurrent <= this.offlineDataTotal;
                        if (!this.offlineInProgress) {
                           this.offlineDataTotal = 0;
                           this.offlineDataCurrent = 0;
                        }
                     }
                  }
                  // Force and time are decoded as in absolute records. The two deltas are signed
                  // bytes added to the last coordinate; for example, x 100 with delta FE becomes
                  // 98.
                  int forceLow = value[dataIndex] & 0xff;
                  byte forceByte = value[dataIndex + 1];
                  this.forceValue = forceLow + ((forceByte & 3) << 8);
                  long timeDelta = forceByte >> 2 & 0x3f;
                  this.formatTime = timeDelta * 4L + this.formatTime;
                  String time = this.dateFormat.format(new Date(this.formatTime));
                  byte deltaX = value[dataIndex + 2];
                  byte deltaY = value[dataIndex + 3];
                  this.coordX += deltaX;
                  this.coordY += deltaY;
                  LogHelper.logDebug("handleCoordDataV2   x=" + this.coordX + "   y=" + this.coordY + "    strokeNum===" + this.strokeNum
                          + "   mForceNum===" + this.forceValue + " formatTime" + time);
                  int dotType;
                  if (!this.penDownFlag) {
                     this.penDownFlag = true;
                     dotType = 0;
                  } else {
                     dotType = 1;
                  }
                  DotSample dot = new DotSample(this.dataMode, dotType, this.pageAddress, this.coordX, this.coordY, this.forceValue,
                          this.strokeNum, this.formatTime, this.offlineInProgress, this.offlineDataTotal, this.offlineDataCurrent);
                  this.penListener.onDotReceived(dot);
                  dataIndex += 4;
               }
               break;
            }
            case 7: {
               // pen up
               if (value.length < dataIndex + 5) {
                  return;
               }
               // A pen-up record is 6 bytes. It emits dot type 2 with the last time and zero
               // coordinates, then clears penDownFlag so the next point starts a new stroke.
               DotSample dot = new DotSample(this.dataMode, 2, this.pageAddress, 0, 0, 0, this.strokeNum, this.formatTime,
                       this.offlineInProgress, this.offlineDataTotal, this.offlineDataCurrent);
               this.penListener.onDotReceived(dot);
               this.penDownFlag = false;
               byte low = value[dataIndex];
               // The total dot count is 16-bit little-endian and the three error counts are single
               // bytes; all four are only logged.
               int totalDot = (low & 0xff) + ((value[dataIndex + 1] & 0xff) << 8);
               int totalError = value[dataIndex + 2] & 0xff;
               int downError = value[dataIndex + 3] & 0xff;
               int upError = value[dataIndex + 4] & 0xff;
               this.penListener.onStrokeEnd();
               LogHelper.logDebug("handleCoordDataV2  penUp  totalDot=" + totalDot + " totalErro=" + totalError + " downError="
                       + downError + " upError=" + upError);
               index += 6;
               break;
            }
            default:
               // For an unknown record type the rest of the payload is not parsed.
               return;
            }

            // Fires only when the count lands exactly on the total, because an overshoot has
            // already reset both values to 0.
            if (this.offlineDataTotal > 0 && this.offlineDataCurrent == this.offlineDataTotal) {
               this.penListener.onOfflineDataFinished();
            }
         }
      }
   }

   public final synchronized void handlePenExpert(byte[] value) {
      // A reply cancels the pending message 8 retry of the last 0242 write.
      this.handler.removeMessages(8);
      if (value.length < 5) {
         LogHelper.logDebug("ignore handlePenExpert payloadDataLength<5");
      } else {
         // packageList must be set before this reply arrives. The reported code is looked up in
         // byte 3 of the current package's strings, and that string plus every one after it is
         // queued again through message 1.
         this.penCommandType = value[3] & 0xff;
         if (this.packageIndex < this.packageList.size() - 1) {
            SparseArray<String> datas = this.packageList.get(this.packageIndex);
            int dataCount = datas.size();
            // For a package other than the last, codes 5 and 133 trigger no resend.
            if (5 != this.penCommandType && this.penCommandType != 133) {
               int endIndex = -1;

               for (int i = 0; i < dataCount; ++i) {
                  String data = datas.get(i);
                  int dataCommand = Integer.parseInt(data.substring(6, 8), 16) & 0xff;
                  if (this.penCommandType == dataCommand) {
                     endIndex = i;
                     break;
                  }
               }

               // resend the package from the reported command on
               if (endIndex != -1) {
                  for (int k = endIndex; k < dataCount; ++k) {
                     String toReadd = datas.get(k);
                     Message msg = Message.obtain();
                     Log.d("BlePenStreamManager_tag", "handlePenExpert:reAdd message" + msg);
                     msg.what = 1;
                     msg.obj = toReadd;
                     this.handler.sendMessageDelayed(msg, 1L);
                  }
               }
            }
         } else if (this.packageIndex == this.packageList.size() - 1) {
            SparseArray<String> datas = this.packageList.get(this.packageIndex);
            int dataCount = datas.size();
            // For the last package, a code equal to the string count plus 5 ends handling without
            // a resend.
            if (this.penCommandType == dataCount + 5) {
               return;
            }

            int endIndex = -1;

            for (int i = 0; i < dataCount; ++i) {
               String data = datas.get(i);
               int dataCommand = Integer.parseInt(data.substring(6, 8), 16) & 0xff;
               if (this.penCommandType == dataCommand) {
                  endIndex = i;
                  break;
               }
            }

            if (endIndex != -1) {
               for (int k = endIndex; k < dataCount; ++k) {
                  String toReadd = datas.get(k);
                  Message msg = Message.obtain();
                  Log.d("BlePenStreamManager_tag", "handlePenExpert:reAdd message" + toReadd);
                  msg.what = 1;
                  msg.obj = toReadd;
                  this.handler.sendMessageDelayed(msg, 1L);
               }
            }
         }
      }
   }

   public final void handlePenIap(byte[] value) {
      if (value.length < 4) {
         LogHelper.logDebug("ignore handlePenIAP payloadDataLength<4");
      } else {
         // Disconnects after 1 s, reloads the saved device key and MAC, then after 3 s starts the
         // message 4 scan that looks for savedMac. Earlier pending scans are removed first, so
         // only one is scheduled.
         Runnable runnable = new Runnable() {
            @Override
            public final void run() {
               BlePenStreamManager.this.disconnectDelayed(BlePenStreamManager.this.device);
            }
         };
         this.handler.postDelayed(runnable, 1000L);
         BlePenManager manager = BlePenManager.InstanceHolder.instance;
         SharedPreferencesHelper.getInstance(manager.context);
         this.savedDeviceKey = SharedPreferencesHelper.preferences.getString("bleDeviceKey", "");
         SharedPreferencesHelper.getInstance(manager.context);
         this.savedMac = SharedPreferencesHelper.preferences.getString("bleDeviceMac", "");
         this.handler.removeMessages(4);
         this.handler.sendEmptyMessageDelayed(4, 3000L);
      }
   }

   public final void handlePenName(byte[] value) {
      if (value.length < 4) {
         LogHelper.logDebug("ignore handlePenIAP payloadDataLength<4");
      } else {
         // The name length is byte 2 minus 1 and the name starts at byte 4. For example, byte 2 =
         // 6 gives 5 bytes at 4..8 and needs a packet of at least 9 bytes. If UTF-8 decoding
         // throws, penName receives the hex form instead.
         int lengthName = (value[2] & 0xff) - 1;
         if (lengthName < 0 || value.length < lengthName + 4) {
            LogHelper.logDebug("ignore handPenName payloadDataLength<payloadLength+3");
            return;
         }
         byte[] penNameBytes = new byte[lengthName];
         System.arraycopy(value, 4, penNameBytes, 0, lengthName);
         String name = ViewUtils.bytesToHex(penNameBytes, false);
         String text = "handPasswordData default 0x16 name: " + name;
         Log.d("BlePenStreamManager_tag", text);

         try {
            name = new String(penNameBytes, "utf-8");
         } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
         }

         this.penName = name;
      }
   }

   public final void handleRestart(byte[] value) {
      if (value.length < 5) {
         LogHelper.logDebug("ignore handlePenReStart payloadDataLength<5");
      } else {
         // Status 6 reports success and any other value reports failure. Either way bootMode is
         // cleared, the device is disconnected and connectCallback hears of the disconnect.
         int statusCode = value[3] & 0xff;
         this.bootMode = false;
         this.disconnectDelayed(this.device);
         if (statusCode == 6) {
            LogHelper.logDebug("OTA升级成功");
            this.otaCallback.onOtaResult(0, "OTA升级成功");
            this.otaInProgress = false;
            this.bootMode = false;
            this.connectCallback.onDisConnected(this.device);
            if (!TextUtils.isEmpty(this.softVersion)) {
               TextUtils.isEmpty(this.penSyncNum);
            }
         } else {
            LogHelper.logDebug("OTA升级失败");
            this.otaCallback.onOtaResult(4, "OTA升级失败");
            this.otaInProgress = false;
            this.bootMode = false;
            this.connectCallback.onDisConnected(this.device);
         }
      }
   }

   public final void handlePenWriteResult(byte[] value) {
      // A packet under 5 bytes or code 15 fails the update, code 6 moves on, and other codes are
      // ignored. After the last package packageIndex is past the end, so a further code 6 matches
      // neither branch.
      if (value.length < 5) {
         LogHelper.logDebug("ignore handlePenWriteResult payloadDataLength<5");
         this.bootMode = false;
         this.disconnectDelayed(this.device);
         this.otaCallback.onOtaResult(4, "OTA升级失败");
         this.otaInProgress = false;
         this.connectCallback.onDisConnected(this.device);
      } else {
         int reasonCode = value[3] & 0xff;
         Message replyMsg2;
         if (reasonCode == 6) {
            int size = this.packageList.size();

            // For the last package, the code reports 100 % and queues the closing command through
            // message 6.
            if (this.packageIndex == size - 1) {
               LogHelper.logDebug("updata last package restart application size:" + size + "   packageCurrentItem:" + this.packageIndex);

               ++this.packageIndex;
               this.otaCallback.onOtaProgress(100);
               replyMsg2 = Message.obtain();
               replyMsg2.what = 6;
               replyMsg2.obj = "020300BC";
               if (this.handler != null) {
                  this.handler.sendMessageDelayed(replyMsg2, 10L);
               }
            } else if (this.packageIndex < size - 1) {
               ++this.packageIndex;
               LogHelper.logDebug("updating  size:" + size + "   packageCurrentItem:" + this.packageIndex);

               this.writePackage(this.packageIndex);
            }
         } else if (reasonCode == 15) {
            this.bootMode = false;
            this.disconnectDelayed(this.device);
            this.otaCallback.onOtaResult(4, "OTA升级失败");
            this.otaInProgress = false;
            this.connectCallback.onDisConnected(this.device);
         }
      }
   }

   public final void sendPackageReport() {
      Message msg = Message.obtain();
      msg.what = 1;
      StringBuilder result = new StringBuilder();
      String hextType = "021F";
      // This is the number after packageNum, modulo 32; for example, 31 gives "00".
      String statusHex = Integer.toHexString(this.packageNum + 1 & 31);
      if (statusHex.length() == 1) {
         statusHex = "0" + statusHex;
      }

      Crc64 crc64 = new Crc64();
      StringBuilder sb = new StringBuilder();
      // The length byte starts at 1 and gains one per missing slot. For example, packageNum 5 with
      // 3 and 4 missing builds 021F 03 06 03 04, followed by the checksum of those bytes, and
      // sends it as a plain write through message 1.
      byte miss = 1;

      // list the package numbers that are still missing
      for (int i = 0; i < 32; ++i) {
         int value = this.packageSlots.get(i);
         if (value != -1) {
            ++miss;
            miss = (byte) miss;
            String keyHex = Integer.toHexString(value & 31);
            if (keyHex.length() == 1) {
               keyHex = "0" + keyHex;
            }

            sb.append(keyHex);
         }
      }

      String lengthHex = Integer.toHexString(miss & 31);
      if (lengthHex.length() == 1) {
         lengthHex = "0" + lengthHex;
      }

      result.append(hextType);
      result.append(lengthHex);
      result.append(statusHex);
      if (sb.length() > 0) {
         result.append(sb);
      }

      byte[] tempBytes = ViewUtils.hexToBytes(result.toString());
      String crcHex = Long.toHexString(crc64.checksum(tempBytes.length, tempBytes));
      if (crcHex.length() == 1) {
         crcHex = "0" + crcHex;
      }

      msg.obj = result.append(crcHex).toString();
      if (this.handler != null) {
         this.handler.sendMessageDelayed(msg, 1L);
      }
   }

   /**
    * Reports progress as index * 100 / size; package 1 of 4 gives 25. Every string of the package
    * is queued through message 1 in key order. Nothing happens when packageList is null or empty,
    * and an index outside the list throws.
    */
   public final void writePackage(int index) {
      ArrayList<SparseArray<String>> list = this.packageList;
      if (list != null && list.size() > 0) {
         int size = this.packageList.size();
         this.otaCallback.onOtaProgress(index * 100 / size);
         LogHelper.logDebug("3、写入固件信息:" + index + "/" + size);
         SparseArray<String> datas = this.packageList.get(index);
         if (datas != null) {
            int dataCount = datas.size();
            for (int i = 0; i < dataCount; i++) {
               String data = datas.get(i);
               Message msg = Message.obtain();
               msg.what = 1;
               msg.obj = data;
               if (this.handler != null) {
                  this.handler.sendMessageDelayed(msg, 1L);
               }
            }
         }
      }
   }

   /**
    * Serial command pipeline on the main looper. Message 0 sends the next response-awaiting
    * command, 1 queues a plain write, 2 writes it, 3 enables notifications, 4 scans for the saved
    * pen, 5 connects to a MAC, 6 queues a response-awaiting command, 7 writes it and 8 retries a
    * 0242 write.
    */
   public final class CommandHandler extends Handler {
      public CommandHandler(Looper looper) {
         super(looper);
      }

      @Override
      public final void handleMessage(Message msg) {
         super.handleMessage(msg);
         switch (msg.what) {
         case 0: {
            // Runs 2 s after each message 7 write. It sends the next command only when writeBusy
            // is false and the queue is not empty, and the command is removed from the queue as it
            // is taken.
            if (!BlePenStreamManager.this.writeBusy && BlePenStreamManager.this.pendingResponses != null && BlePenStreamManager.this.pendingResponses.size() > 0) {
               String in = BlePenStreamManager.this.pendingResponses.removeFirst();
               Message response = Message.obtain();
               response.what = 7;
               response.obj = in;
               BlePenStreamManager.this.handler.sendMessageDelayed(response, 100L);
            }
            break;
         }
         case 1: {
            String value = (String) msg.obj;
            LogHelper.logDebug("onWrite add :" + value);
            if (BlePenStreamManager.this.pendingWrites != null) {
               BlePenStreamManager.this.pendingWrites.add(value);
               // Only an add into an empty queue schedules a write here.
               if (BlePenStreamManager.this.pendingWrites.size() == 1) {
                  Message writeMsg = Message.obtain();
                  writeMsg.what = 2;
                  writeMsg.obj = value;
                  this.sendMessageDelayed(writeMsg, 1L);
               }

               // A newly queued 0242 command starts its retry count at 0.
               if (value.startsWith("0242")) {
                  BlePenStreamManager.this.retryCount = 0;
               }
            }
            break;
         }
         case 2: {
            String data = (String) msg.obj;
            BlePenManager.InstanceHolder.instance.write(BlePenStreamManager.this.device, ViewUtils.hexToBytes(data), BlePenStreamManager.this.writeCallback);
            // A 0242 write gets a retry as message 8 after 2 s. handlePenExpert removes pending
            // message 8s when a reply arrives, so the retry runs only if none arrives.
            if (data.startsWith("0242")) {
               BlePenStreamManager.this.writeBusy = false;
               Message repeat = Message.obtain();
               repeat.what = 8;
               repeat.obj = data;
               this.sendMessageDelayed(repeat, 2000);
            }
            break;
         }
         case 3: {
            Log.d("BlePenStreamManager_tag", "opening notify : ");
            BlePenManager manager = BlePenManager.InstanceHolder.instance;
            BleDevice bleDevice = BlePenStreamManager.this.device;
            NotifyCallback callback = BlePenStreamManager.this.notifyCallback;
            if (callback == null) {
               throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
            }
            ConnectionManager connections = manager.dataHandler;
            if (connections != null) {
               BleConnection connection = connections.getConnection(bleDevice);
               if (connection == null) {
                  callback.onNotifyFailure(new OperationException("This device not connect!"));
                  break;
               }
               NotifyOperator operator = new NotifyOperator(connection);
               // Notifications are enabled on characteristic fff2 only if its properties include
               // PROPERTY_NOTIFY (0x10).
               operator.selectCharacteristic("0000fff2-0000-1000-8000-00805f9b34fb");
               BluetoothGattCharacteristic characteristic = operator.characteristic;
               if (characteristic != null && (characteristic.getProperties() & 0x10) > 0) {
                  operator.removeNotifyTimeout();
                  // The callback gets the operator's handler and is registered under the UUID,
                  // with the connection locked, before notifications are turned on.
                  callback.key = "0000fff2-0000-1000-8000-00805f9b34fb";
                  callback.handler = operator.handler;
                  synchronized (connection) {
                     connection.notifyCallbacks.put("0000fff2-0000-1000-8000-00805f9b34fb", callback);
                  }
                  // notify timeout
                  Handler operatorHandler = operator.handler;
                  operatorHandler.sendMessageDelayed(operatorHandler.obtainMessage(17, callback), 10000);
                  BluetoothGatt gatt = operator.gatt;
                  BluetoothGattCharacteristic target = operator.characteristic;
                  if (gatt != null && target != null) {
                     if (!gatt.setCharacteristicNotification(target, true)) {
                        operator.removeNotifyTimeout();
                        callback.onNotifyFailure(new OperationException("gatt setCharacteristicNotification fail"));
                        break;
                     }
                     // Enabling needs both setCharacteristicNotification and writing
                     // ENABLE_NOTIFICATION_VALUE to the standard client characteristic
                     // configuration descriptor 0x2902. Every failure calls removeNotifyTimeout
                     // before reporting onNotifyFailure.
                     BluetoothGattDescriptor descriptor = target.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                     if (descriptor == null) {
                        operator.removeNotifyTimeout();
                        callback.onNotifyFailure(new OperationException("descriptor equals null"));
                        break;
                     }
                     descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                     if (!gatt.writeDescriptor(descriptor)) {
                        operator.removeNotifyTimeout();
                        callback.onNotifyFailure(new OperationException("gatt writeDescriptor fail"));
                     }
                     break;
                  }
                  operator.removeNotifyTimeout();
                  callback.onNotifyFailure(new OperationException("gatt or characteristic equal null"));
                  break;
               }
               // Also reached when no characteristic was found. When dataHandler is null, nothing
               // is reported.
               callback.onNotifyFailure(new OperationException("this characteristic not support notify!"));
            }
            break;
         }
         case 4: {
            // Sets bootMode and restarts scanning. If savedMac is missing from the results, the
            // scan retries after 1 s until reconnectCount passes 2, then the update fails. When
            // the MAC is found, nothing further happens here.
            BlePenStreamManager.this.bootMode = true;
            BlePenManager manager = BlePenManager.InstanceHolder.instance;
            BleScanner.InstanceHolder.INSTANCE.stopScan();
            manager.startScan(new ScanCallback() {
               @Override
               public final void onScanFinished(ArrayList bleDevices) {
                  boolean find = false;

                  for (int i = 0; i < bleDevices.size(); ++i) {
                     BleDevice d = (BleDevice) bleDevices.get(i);
                     if (d.getMac().equals(BlePenStreamManager.this.savedMac)) {
                        find = true;
                     }
                  }

                  if (!find) {
                     if (++BlePenStreamManager.this.reconnectCount > 2) {
                        BlePenStreamManager.this.otaCallback.onOtaResult(2, "进入boot并重启重连失败");
                        BlePenStreamManager.this.otaInProgress = false;
                        BlePenStreamManager.this.bootMode = false;
                        BlePenStreamManager.this.connectCallback.onDisConnected(BlePenStreamManager.this.device);
                     } else {
                        BlePenStreamManager.this.handler.sendEmptyMessageDelayed(4, 1000L);
                     }
                  }
               }
            });
            break;
         }
         case 5: {
            String mac = (String) msg.obj;
            Log.d("BlePenStreamManager_tag", "connecting : " + mac);
            // Connects by MAC. On success, notifications are opened a second later through message
            // 3 and bootMode is set, but only when penListener is set. A failure or disconnect of
            // savedMac while bootMode holds counts toward reconnectCount and schedules another
            // scan in 3 s; once the count passes 2, the update fails.
            if (mac != null) {
               BlePenManager manager = BlePenManager.InstanceHolder.instance;
               BluetoothDevice remoteDevice = manager.bluetoothAdapter.getRemoteDevice(mac);
               manager.connect(new BleDevice(remoteDevice, 0, null, 0L), new BleGattCallback() {
                  @Override
                  public final void onConnectFail(BleDevice bleDevice, BleException exception) {
                     if (bleDevice.getMac().equals(BlePenStreamManager.this.savedMac) && BlePenStreamManager.this.bootMode) {
                        Log.d("BlePenStreamManager_tag", "onConnectFail: " + bleDevice.getMac());
                        if (++BlePenStreamManager.this.reconnectCount > 2) {
                           BlePenStreamManager.this.otaCallback.onOtaResult(2, "进入boot并重启重连失败");
                           BlePenStreamManager.this.otaInProgress = false;
                           BlePenStreamManager.this.bootMode = false;
                           BlePenStreamManager.this.connectCallback.onDisConnected(BlePenStreamManager.this.device);
                        } else {
                           BlePenStreamManager.this.handler.removeMessages(4);
                           BlePenStreamManager.this.handler.sendEmptyMessageDelayed(4, 3000L);
                        }
                     }
                  }

                  @Override
                  public final void onConnectSuccess(BleDevice bleDevice) {
                     Log.d("BlePenStreamManager_tag", "onConnectSuccess: " + bleDevice.getMac() + "   --->" + System.currentTimeMillis());
                     if (BlePenStreamManager.this.penListener != null) {
                        CommandHandler.this.sendEmptyMessageDelayed(3, 1000L);
                        BlePenStreamManager.this.bootMode = true;
                     }
                  }

                  @Override
                  public final void onDisConnected(BleDevice bleDevice) {
                     Log.d("BlePenStreamManager_tag", "onDisConnected: " + bleDevice.getMac());
                     if (bleDevice.getMac().equals(BlePenStreamManager.this.savedMac) && BlePenStreamManager.this.bootMode) {
                        if (++BlePenStreamManager.this.reconnectCount > 2) {
                           BlePenStreamManager.this.otaCallback.onOtaResult(2, "进入boot并重启重连失败");
                           BlePenStreamManager.this.otaInProgress = false;
                           BlePenStreamManager.this.connectCallback.onDisConnected(BlePenStreamManager.this.device);
                           BlePenStreamManager.this.bootMode = false;
                        } else {
                           BlePenStreamManager.this.handler.sendEmptyMessageDelayed(4, 3000L);
                        }
                     }
                  }

                  @Override
                  public final void onStartConnect() {
                     Log.d("BlePenStreamManager_tag", "onStartConnect: ");
                  }
               });
            }
            break;
         }
         case 6: {
            String cmd = (String) msg.obj;
            // A string already waiting in pendingResponses is dropped, so an identical command
            // queued twice is sent once. Only an add into an empty queue starts a write.
            if (BlePenStreamManager.this.pendingResponses != null && !BlePenStreamManager.this.pendingResponses.contains(cmd)) {
               BlePenStreamManager.this.pendingResponses.add(cmd);
               if (BlePenStreamManager.this.pendingResponses.size() == 1) {
                  Message response = Message.obtain();
                  response.what = 7;
                  response.obj = cmd;
                  this.sendMessageDelayed(response, 1L);
               }
            } else {
               LogHelper.logDebug("onWrite add with response but repeat so ignore :" + cmd);
            }
            break;
         }
         case 7: {
            boolean boot1 = false;
            boolean boot2 = false;
            String cmd = (String) msg.obj;
            // Hex chars 2-3 are the command code; for example, "0218007C" gives 0x18 = 24. While
            // isInBoot holds, codes of 16 and up are skipped except 24. Once reconnectCount also
            // passes 2, 24 is skipped too.
            int cp = Integer.parseInt(cmd.substring(2, 4), 16);
            if (cp >= 16 && cp != 24) {
               boot1 = true;
            }

            if (cp >= 16) {
               boot2 = true;
            }

            if (BlePenStreamManager.this.isInBoot && boot1) {
               LogHelper.logDebug("boot mode not support remove:" + cmd);
               // The skipped command is taken off the head of the queue. The next one is then
               // removed and sent as message 7 after 100 ms.
               if (BlePenStreamManager.this.pendingResponses != null && BlePenStreamManager.this.pendingResponses.size() > 0) {
                  BlePenStreamManager.this.pendingResponses.remove();
               }

               if (BlePenStreamManager.this.pendingResponses != null && BlePenStreamManager.this.pendingResponses.size() > 0) {
                  String in = BlePenStreamManager.this.pendingResponses.removeFirst();
                  Message response = Message.obtain();
                  response.what = 7;
                  response.obj = in;
                  BlePenStreamManager.this.handler.sendMessageDelayed(response, 100L);
               }
               return;
            }

            if (BlePenStreamManager.this.isInBoot && BlePenStreamManager.this.reconnectCount > 2 && boot2) {
               LogHelper.logDebug("boot write not support remove:" + cmd);
               if (BlePenStreamManager.this.pendingResponses != null && BlePenStreamManager.this.pendingResponses.size() > 0) {
                  BlePenStreamManager.this.pendingResponses.remove();
               }

               if (BlePenStreamManager.this.pendingResponses != null && BlePenStreamManager.this.pendingResponses.size() > 0) {
                  String in = BlePenStreamManager.this.pendingResponses.removeFirst();
                  Message response = Message.obtain();
                  response.what = 7;
                  response.obj = in;
                  BlePenStreamManager.this.handler.sendMessageDelayed(response, 100L);
               }
               return;
            }

            // writeBusy is cleared right after the write call. Message 0 follows 2 s later to move
            // the queue on.
            BlePenManager.InstanceHolder.instance.write(BlePenStreamManager.this.device, ViewUtils.hexToBytes(cmd), BlePenStreamManager.this.writeCallback);
            BlePenStreamManager.this.writeBusy = false;
            Message repeat = Message.obtain();
            repeat.what = 0;
            repeat.obj = cmd;
            this.sendMessageDelayed(repeat, 2000);
            break;
         }
         case 8: {
            // Each message 8 counts one retry. The fifth ends the update as failed; otherwise the
            // same string is written again through message 2, which schedules the next retry.
            BlePenStreamManager.this.retryCount = BlePenStreamManager.this.retryCount + 1;
            if (BlePenStreamManager.this.retryCount >= 5) {
               LogHelper.logDebug("onWrite reexecute 0242 五次无效返回失败:");
               BlePenStreamManager.this.otaCallback.onOtaResult(4, "进入boot并重启重连失败");
               BlePenStreamManager.this.otaInProgress = false;
               BlePenStreamManager.this.connectCallback.onDisConnected(BlePenStreamManager.this.device);
               BlePenStreamManager.this.bootMode = false;
               return;
            }

            String cmd = (String) msg.obj;
            Message currentMsg = Message.obtain();
            currentMsg.what = 2;
            currentMsg.obj = cmd;
            this.sendMessageDelayed(currentMsg, 0L);
            LogHelper.logDebug("onWrite reexecute 0242 :" + cmd);
            break;
         }
         default:
            break;
         }
      }
   }
}
