/*
 * Runnable that downloads a firmware image over HTTP, cuts it into hex-string packets held in the
 * shared UpgradeState list, hands that list to the pen's stream manager and asks the manager to
 * enter boot mode. run() does all of this in order. It fetches the whole file into memory and
 * takes a loader block from the header. It splits the body into 1912-byte segments and frames
 * every piece into packets of UpgradeState.chunkSize payload bytes. It then reports through the
 * listener. Packet numbers come from the static UpgradeState.sequence, which run() resets and
 * advances, so it is state shared with anything else that uses that class.
 */
package app.firmware;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import app.ble.BlePenStreamManager;
import app.ble.PenCallbackAdapter;
import app.checksum.Crc64;
import ble.callback.OtaUpdateListener;
import ble.callback.UpgradeListener;
import app.util.LogHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import util.ViewUtils;

/**
 * 固件升级任务。
 *
 * <p>下载固件 URL → 解析为升级分片 → 发送进入 boot 的指令。
 */
public final class UpgradeTask implements Runnable {

    /**
     * Address of the firmware image; run() does nothing at all when it is null or empty, and no
     * listener callback fires in that case.
     */
    public final String url;
    /**
     * Declared as UpgradeListener but cast back to PenCallbackAdapter in run() to reach its pen
     * manager and OTA callback; the constructor only accepts that subtype, so the cast holds.
     */
    public final UpgradeListener request;

    @Override
    public void run() {
        if (!TextUtils.isEmpty(this.url)) {
            HttpURLConnection connection = null;
            BufferedInputStream bis = null;
            byte[] bytes = null;

            try {
                // Plain GET with 20-second connect and read timeouts and caching off; a
                // MalformedURLException or IOException is only printed, which leaves bytes null so
                // the parsing step below is skipped.
                connection = (HttpURLConnection) new URL(this.url).openConnection();
                connection.setRequestMethod("GET");
                connection.setDoInput(true);
                connection.setReadTimeout(20000);
                connection.setConnectTimeout(20000);
                connection.setUseCaches(false);
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                bis = new BufferedInputStream(inputStream);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buf = new byte[2048];

                int read;
                // The whole image is buffered in memory in 2048-byte reads until the stream
                // reports end of data.
                while ((read = bis.read(buf)) != -1) {
                    baos.write(buf, 0, read);
                }

                connection.disconnect();
                inputStream.close();
                bytes = baos.toByteArray();
                baos.flush();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 关闭流失败时不再断开连接
                try {
                    if (bis != null) {
                        bis.close();
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Only a non-empty download is parsed; otherwise the shared chunk list is left as it
            // was, and the check further down decides whether failure is reported.
            if (bytes != null && bytes.length > 0) {
                // Packet numbers restart at zero for each image and keep counting across the
                // loader and every body segment; being a byte, the counter wraps from 127 to -128
                // on long images.
                UpgradeState.sequence = 0;
                byte[] header = ViewUtils.copyOfRange(0, 352, bytes);
                ViewUtils.bytesToHex(header, true);
                // The body starts at offset 351 and runs to the end of the download, while the
                // first 352 bytes form the header that the loader block is taken from.
                byte[] body = ViewUtils.copyOfRange(351, bytes.length - 352 + 1, bytes);

                // 引导段：取头部第 279 字节起的 73 字节，首字节置为 5
                byte[] loaderIntegerBytes = ViewUtils.copyOfRange(279, 73, header);
                loaderIntegerBytes[0] = 5;
                // Chunk count is the ceiling of length over chunkSize: with the default 15 and the
                // 73-byte loader, 73 % 15 = 13, giving four full chunks and a fifth of 13 bytes.
                int loaderLength = loaderIntegerBytes.length;
                int chunkSize = UpgradeState.chunkSize;
                int loaderRemainder = loaderLength % chunkSize;
                int chunkCount;
                if (loaderRemainder == 0) {
                    chunkCount = loaderLength / chunkSize;
                } else {
                    chunkCount = loaderLength / chunkSize + 1;
                }

                // 分片格式：前缀（末包 0242，其余 0202）+ 长度 + 序号 + 负载 + 校验值
                SparseArray<String> loaderChunks = new SparseArray<>();
                for (int i = 0; i < chunkCount; i++) {
                    String chunk;
                    if (i == chunkCount - 1) {
                        byte[] part = ViewUtils.copyOfRange(UpgradeState.chunkSize * i, loaderRemainder, loaderIntegerBytes);
                        // The last chunk carries the remainder under the 0242 prefix, and its
                        // length field is the payload length plus one, 14 for the 13-byte tail in
                        // that example.
                        chunk = "0242" + ViewUtils.toHexByte(loaderRemainder + 1) + ViewUtils.toHexByte(UpgradeState.sequence++) + ViewUtils.bytesToHex(part, false);
                    } else {
                        int size = UpgradeState.chunkSize;
                        byte[] part = ViewUtils.copyOfRange(size * i, size, loaderIntegerBytes);
                        // Full chunks take chunkSize bytes from offset size * i, and their length
                        // field is chunkSize plus one written with Integer.toHexString, which
                        // gives 10 for the default 15.
                        chunk = "0202" + Integer.toHexString(UpgradeState.chunkSize + 1) + ViewUtils.toHexByte(UpgradeState.sequence++) + ViewUtils.bytesToHex(part, false);
                    }

                    // The checksum is computed over the binary form of the framed packet, prefix
                    // through payload, and appended after it as hex text.
                    byte[] packet = ViewUtils.hexToBytes(chunk);
                    String check = Long.toHexString(new Crc64().checksum(packet.length, packet));
                    // A single-digit checksum gets a leading zero; longer results are appended
                    // unchanged.
                    if (check.length() == 1) {
                        check = "0".concat(check);
                    }

                    // Keys are the packet index within this block, so each SparseArray holds one
                    // block's packets numbered from 0 upward.
                    loaderChunks.put(i, chunk + check);
                }

                // The loader block is added ahead of every body segment; UpgradeState.chunks must
                // already exist here, since add is called on it directly.
                UpgradeState.chunks.add(loaderChunks);

                // 固件主体按 1912 字节分段，每段首字节置为 6
                int bodyLength = body.length;
                // Segment count is the ceiling of body length over 1912; for example a 4000-byte
                // body gives 4000 % 1912 = 176, so three segments.
                int bodyRemainder = bodyLength % 1912;
                int segmentCount;
                if (bodyRemainder == 0) {
                    segmentCount = bodyLength / 1912;
                } else {
                    segmentCount = bodyLength / 1912 + 1;
                }

                for (int s = 0; s < segmentCount; s++) {
                    if (s == segmentCount - 1) {
                        // The final segment takes whatever is left after 1912 * s bytes, 176 bytes
                        // in that example, and its first byte is then overwritten with 6.
                        byte[] segment = ViewUtils.copyOfRange(1912 * s, bodyLength - 1912 * s, body);
                        segment[0] = 6;
                        int segmentLength = segment.length;
                        int size = UpgradeState.chunkSize;
                        int segmentRemainder = segmentLength % size;
                        // Here the packet count is always length / size + 1, so a final segment
                        // whose length is a multiple of chunkSize ends with a packet that has no
                        // payload; a 30-byte segment gives two full packets and an empty third.
                        int packetCount = segmentLength / size + 1;
                        SparseArray<String> segmentChunks = new SparseArray<>();
                        for (int p = 0; p < packetCount; p++) {
                            String chunk;
                            if (p == packetCount - 1) {
                                byte[] part = ViewUtils.copyOfRange(UpgradeState.chunkSize * p, segmentRemainder, segment);
                                // An empty tail yields a packet of prefix, a length field of 1 and
                                // the sequence number only, followed directly by its checksum.
                                if (part.length < 1) {
                                    chunk = "0242" + ViewUtils.toHexByte(segmentRemainder + 1) + ViewUtils.toHexByte(UpgradeState.sequence++);
                                } else {
                                    chunk = "0242" + ViewUtils.toHexByte(segmentRemainder + 1) + ViewUtils.toHexByte(UpgradeState.sequence++) + ViewUtils.bytesToHex(part, false);
                                }
                            } else {
                                int packetSize = UpgradeState.chunkSize;
                                byte[] part = ViewUtils.copyOfRange(packetSize * p, packetSize, segment);
                                chunk = "0202" + Integer.toHexString(UpgradeState.chunkSize + 1) + ViewUtils.toHexByte(UpgradeState.sequence++) + ViewUtils.bytesToHex(part, false);
                            }

                            byte[] packet = ViewUtils.hexToBytes(chunk);
                            String check = Long.toHexString(new Crc64().checksum(packet.length, packet));
                            if (check.length() == 1) {
                                check = "0".concat(check);
                            }

                            segmentChunks.put(p, chunk + check);
                        }

                        UpgradeState.chunks.add(segmentChunks);
                    } else {
                        // Each earlier segment starts at s * 1912 but takes 1913 bytes, so it also
                        // holds the first byte of the next segment, and its own byte 0 is replaced
                        // with 6.
                        byte[] segment = ViewUtils.copyOfRange(s * 1912, 1913, body);
                        segment[0] = 6;
                        int segmentLength = segment.length;
                        int size = UpgradeState.chunkSize;
                        int segmentRemainder = segmentLength % size;
                        int packetCount;
                        // With 1913 bytes and chunkSize 15, 1913 % 15 = 8, so the segment becomes
                        // 127 full packets plus an 8-byte last packet with length field 9.
                        if (segmentRemainder == 0) {
                            packetCount = segmentLength / size;
                        } else {
                            packetCount = segmentLength / size + 1;
                        }

                        SparseArray<String> segmentChunks = new SparseArray<>();
                        for (int p = 0; p < packetCount; p++) {
                            String chunk;
                            if (p == packetCount - 1) {
                                byte[] part = ViewUtils.copyOfRange(UpgradeState.chunkSize * p, segmentRemainder, segment);
                                chunk = "0242" + ViewUtils.toHexByte(segmentRemainder + 1) + ViewUtils.toHexByte(UpgradeState.sequence++) + ViewUtils.bytesToHex(part, false);
                            } else {
                                int packetSize = UpgradeState.chunkSize;
                                byte[] part = ViewUtils.copyOfRange(packetSize * p, packetSize, segment);
                                chunk = "0202" + Integer.toHexString(UpgradeState.chunkSize + 1) + ViewUtils.toHexByte(UpgradeState.sequence++) + ViewUtils.bytesToHex(part, false);
                            }

                            byte[] packet = ViewUtils.hexToBytes(chunk);
                            String check = Long.toHexString(new Crc64().checksum(packet.length, packet));
                            if (check.length() == 1) {
                                check = "0".concat(check);
                            }

                            segmentChunks.put(p, chunk + check);
                        }

                        // Segments are appended in body order, so list positions after the loader
                        // follow their position in the image.
                        UpgradeState.chunks.add(segmentChunks);
                    }
                }

                Log.d("Updater_tag", "download: bytes.length: " + bytes.length);
            }

            ArrayList<SparseArray<String>> chunks = UpgradeState.chunks;
            PenCallbackAdapter stream = (PenCallbackAdapter) this.request;
            BlePenStreamManager upgradeManager = stream.pen;
            OtaUpdateListener listener = stream.callback;
            // Success is judged from the shared list being non-null and non-empty, not from the
            // download result itself.
            if (chunks != null && chunks.size() > 0) {
                listener.onStart();
                listener.onOtaProgress(0);
                LogHelper.logDebug("开始升级 下载解压缩");
                // The manager receives a reference to the same list object that UpgradeState
                // holds.
                upgradeManager.packageList = chunks;

                // 发送进入 boot 的指令
                Message message = Message.obtain();
                // Message code 6 with the hex command 0208002B goes to the manager's handler after
                // 10 ms; if that handler is null nothing is sent, though onStart and progress 0
                // have already been reported.
                message.what = 6;
                message.obj = "0208002B";
                Handler handler = upgradeManager.handler;
                if (handler != null) {
                    handler.sendMessageDelayed(message, 10L);
                }

                listener.onOtaProgress(0);
                LogHelper.logDebug("进入boot并重启");
            } else {
                // Failure path: result code 1 with a text message, after which both the
                // OTA-in-progress and boot-mode flags on the manager are cleared.
                listener.onOtaResult(1, "1、下载解压缩失败");
                LogHelper.logDebug("下载解压缩失败");
                upgradeManager.otaInProgress = false;
                upgradeManager.bootMode = false;
            }
        }
    }

    /**
     * Only stores its arguments; run() performs blocking network I/O, which Android does not allow
     * on the main thread.
     */
    public UpgradeTask(String url, PenCallbackAdapter request) {
        this.url = url;
        this.request = request;
    }
}
