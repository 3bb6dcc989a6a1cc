// Stand-in for the Aliyun OSS object store that the app reaches through the OSS Android SDK
// (com.alibaba.sdk.android.oss, used by com/welrora/xzwy/oss/OssFileManager). With an IP endpoint
// such as http://127.0.0.1:<port> the SDK sends path-style requests, PUT/GET/HEAD/DELETE
// /<bucket>/<key>; a Host of <bucket>.<host> (virtual-host style) is understood too. It keeps the
// objects in memory and answers with the headers the SDK reads: ETag, x-oss-request-id and
// x-oss-hash-crc64ecma (CRC-64/XZ, checked by the SDK only when CRC checking is on; the app
// leaves it off). A Content-MD5 header, when sent, is checked. Signatures are not checked.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectStore {
    /** One stored object. */
    public static final class StoredObject {
        public final byte[] content;
        public final String contentType;
        public final String etag;
        public final long crc64;
        public final Date lastModified = new Date();

        StoredObject(byte[] content, String contentType) {
            this.content = content;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            this.etag = hex(md5(content)).toUpperCase(Locale.ROOT);
            this.crc64 = crc64(content);
        }
    }

    private static final long POLY = 0xC96C5795D7870F42L;
    private static final long[] TABLE = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long crc = i;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ POLY : crc >>> 1;
            }
            TABLE[i] = crc;
        }
    }

    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();
    private HttpServer server;

    public void start() throws IOException {
        server = Http.listen();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        Http.stop(server);
    }

    /** The endpoint to give the OSS client; objects are also readable at url() + bucket + "/" + key. */
    public String url() {
        return Http.base(server) + "/";
    }

    public StoredObject get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    public void put(String bucket, String key, byte[] content, String contentType) {
        objects.put(bucket + "/" + key, new StoredObject(content, contentType));
    }

    public java.util.Set<String> keys() {
        return new java.util.TreeSet<>(objects.keySet());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath().replace("+", "%2B"), StandardCharsets.UTF_8).substring(1);
        String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
        String hostName = host.replaceAll(":\\d+$", "");
        String bucket;
        String key;
        if (!hostName.equals("127.0.0.1") && !hostName.equals("localhost") && hostName.contains(".") && !hostName.matches("[\\d.]+")) {
            bucket = hostName.substring(0, hostName.indexOf('.'));
            key = path;
        } else {
            int slash = path.indexOf('/');
            bucket = slash < 0 ? path : path.substring(0, slash);
            key = slash < 0 ? "" : path.substring(slash + 1);
        }
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        ex.getResponseHeaders().set("x-oss-request-id", requestId);
        ex.getResponseHeaders().set("Date", httpDate(new Date()));
        ex.getResponseHeaders().set("Server", "AliyunOSS");
        String id = bucket + "/" + key;
        switch (ex.getRequestMethod()) {
            case "PUT": {
                byte[] body = Http.body(ex);
                String md5 = ex.getRequestHeaders().getFirst("Content-MD5");
                if (key.isEmpty()) {
                    error(ex, 400, "InvalidObjectName", "The object key is empty.", requestId);
                    return;
                }
                if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(md5(body)))) {
                    error(ex, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.", requestId);
                    return;
                }
                StoredObject o = new StoredObject(body, ex.getRequestHeaders().getFirst("Content-Type"));
                objects.put(id, o);
                headers(ex, o);
                Http.send(ex, 200, null, new byte[0]);
                return;
            }
            case "GET":
            case "HEAD": {
                StoredObject o = objects.get(id);
                if (o == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                    return;
                }
                headers(ex, o);
                ex.getResponseHeaders().set("Last-Modified", httpDate(o.lastModified));
                Http.send(ex, 200, o.contentType, o.content);
                return;
            }
            case "DELETE":
                objects.remove(id);
                ex.sendResponseHeaders(204, -1);
                ex.close();
                return;
            default:
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
        }
    }

    private static void headers(HttpExchange ex, StoredObject o) {
        ex.getResponseHeaders().set("ETag", "\"" + o.etag + "\"");
        ex.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(o.crc64));
        ex.getResponseHeaders().set("Content-MD5", Base64.getEncoder().encodeToString(md5(o.content)));
    }

    private static void error(HttpExchange ex, int status, String code, String message, String requestId) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n";
        Http.send(ex, status, "application/xml", "HEAD".equals(ex.getRequestMethod()) ? new byte[0] : xml.getBytes(StandardCharsets.UTF_8));
    }

    private static String httpDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** CRC-64/XZ (ECMA-182 polynomial, reflected), as OSS computes x-oss-hash-crc64ecma. */
    static long crc64(byte[] data) {
        long crc = -1L;
        for (byte b : data) {
            crc = TABLE[(int) ((crc ^ b) & 0xff)] ^ (crc >>> 8);
        }
        return ~crc;
    }
}
