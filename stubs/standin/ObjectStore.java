// Stand-in for the Aliyun OSS object store that the app reaches through the OSS Android SDK
// (com.alibaba.sdk.android.oss, used by com/welrora/xzwy/oss/OssFileManager). With an IP endpoint
// such as http://127.0.0.1:<port> the SDK sends path-style requests, PUT/GET/HEAD/DELETE
// /<bucket>/<key>; a Host of <bucket>.<host> (virtual-host style) is understood too. It keeps the
// objects in memory and answers with the headers the SDK reads: ETag, x-oss-request-id and
// x-oss-hash-crc64ecma (CRC-64/XZ, checked by the SDK only when CRC checking is on; the app
// leaves it off). A Content-MD5 header, when sent, is checked. Signatures are not checked.
// Plain sockets rather than the JDK HttpServer, so that header names keep their case.
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps objects in memory under "bucket/key" and serves them over HTTP on the loopback address.
 * start opens a socket on a free port and runs an accept loop on a cached pool, and each
 * connection is handled in serve on that pool. serve parses requests and writes replies, while
 * handle splits bucket and key and acts by method. The objects map is shared by HTTP requests and
 * the direct get and put calls, and url, get over HTTP and stop all need start to have run first.
 */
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
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private ServerSocket socket;
    private ExecutorService pool;

    public void start() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool = Executors.newCachedThreadPool();
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    open.add(s);
                    pool.execute(() -> serve(s));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public void stop() {
        try {
            socket.close();
            for (Socket s : open) {
                s.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    /** The endpoint to give the OSS client; objects are also readable at url() + bucket + "/" + key. */
    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public StoredObject get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    public void put(String bucket, String key, byte[] content, String contentType) {
        objects.put(bucket + "/" + key, new StoredObject(content, contentType));
    }

    public Set<String> keys() {
        return new TreeSet<>(objects.keySet());
    }

    // A plain HTTP/1.1 loop (keep-alive, Content-Length or chunked bodies): the JDK HttpServer
    // rewrites header names (Etag, X-oss-request-id), while the SDK looks them up case-sensitively.
    private void serve(Socket s) {
        try (s; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = new BufferedOutputStream(s.getOutputStream())) {
            for (String line; (line = readLine(in)) != null && !line.isEmpty(); ) {
                String[] request = line.split(" ");
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h; !(h = readLine(in)).isEmpty(); ) {
                    headers.put(h.substring(0, h.indexOf(':')).trim(), h.substring(h.indexOf(':') + 1).trim());
                }
                byte[] body = readBody(in, headers);
                Map<String, String> reply = new LinkedHashMap<>();
                byte[] content = handle(request[0], request[1], headers, body, reply);
                int status = Integer.parseInt(reply.remove(":status"));
                StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status < 300 ? " OK" : " Error") + "\r\n");
                reply.put("Content-Length", String.valueOf(content.length));
                reply.forEach((k, v) -> head.append(k).append(": ").append(v).append("\r\n"));
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
                if (!request[0].equals("HEAD")) {
                    out.write(content);
                }
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("Connection"))) {
                    return;
                }
            }
        } catch (IOException | RuntimeException ignored) {
            // the connection ends
        } finally {
            open.remove(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                return line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                body.write(in.readNBytes(size));
            }
            readLine(in);
            return body.toByteArray();
        }
        return in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
    }

    private byte[] handle(String method, String target, Map<String, String> headers, byte[] body, Map<String, String> reply) {
        // The query string is dropped, so sub-resources such as ?acl or ?uploads act as plain
        // object requests here, unlike OSS, which treats them as separate operations.
        String rawPath = target.contains("?") ? target.substring(0, target.indexOf('?')) : target;
        String path = URLDecoder.decode(rawPath.replace("+", "%2B"), StandardCharsets.UTF_8).substring(1);
        String hostName = headers.getOrDefault("Host", "").replaceAll(":\\d+$", "");
        String bucket;
        String key;
        if (!hostName.equals("localhost") && hostName.contains(".") && !hostName.matches("[\\d.]+")) {
            bucket = hostName.substring(0, hostName.indexOf('.'));
            key = path;
        } else {
            int slash = path.indexOf('/');
            bucket = slash < 0 ? path : path.substring(0, slash);
            key = slash < 0 ? "" : path.substring(slash + 1);
        }
        String requestId = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
        reply.put(":status", "200");
        reply.put("Server", "AliyunOSS");
        reply.put("Date", httpDate(new Date()));
        reply.put("x-oss-request-id", requestId);
        String id = bucket + "/" + key;
        // No bucket has to exist, so a PUT to any bucket name succeeds here, unlike OSS, which
        // answers 404 NoSuchBucket for a bucket that does not exist.
        switch (method) {
            case "PUT": {
                String md5 = headers.get("Content-MD5");
                if (key.isEmpty()) {
                    return error(reply, 400, "InvalidObjectName", "The object key is empty.", requestId);
                }
                if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(md5(body)))) {
                    return error(reply, 400, "InvalidDigest", "The Content-MD5 you specified was invalid.", requestId);
                }
                StoredObject o = new StoredObject(body, headers.get("Content-Type"));
                objects.put(id, o);
                describe(reply, o);
                return new byte[0];
            }
            // A GET on a bucket with an empty key looks up the id "bucket/" and gives 404
            // NoSuchKey here, unlike OSS, which answers such a request with a listing of the
            // bucket's objects.
            case "GET":
            case "HEAD": {
                StoredObject o = objects.get(id);
                if (o == null) {
                    return error(reply, 404, "NoSuchKey", "The specified key does not exist.", requestId);
                }
                describe(reply, o);
                reply.put("Content-Type", o.contentType);
                reply.put("Last-Modified", httpDate(o.lastModified));
                reply.put("Accept-Ranges", "bytes");
                // a range within the object (bytes=first-[last]) gets its part; another range, as OSS does, the whole
                String range = headers.getOrDefault("Range", "");
                // A suffix range such as bytes=-500 does not match this pattern and returns the
                // whole object with 200, unlike OSS, which returns the last 500 bytes.
                long first = range.matches("bytes=\\d+-\\d*") ? Long.parseLong(range.substring(6, range.indexOf('-'))) : -1;
                if (first >= 0 && first < o.content.length) {
                    String end = range.substring(range.indexOf('-') + 1);
                    int last = end.isEmpty() ? o.content.length - 1 : (int) Math.min(o.content.length - 1, Long.parseLong(end));
                    reply.put(":status", "206");
                    reply.put("Content-Range", "bytes " + first + "-" + last + "/" + o.content.length);
                    return Arrays.copyOfRange(o.content, (int) first, last + 1);
                }
                return o.content;
            }
            case "DELETE":
                objects.remove(id);
                reply.put(":status", "204");
                return new byte[0];
            // Only PUT, GET, HEAD and DELETE are handled, so POST-based operations such as
            // multipart upload get 405 here, while OSS supports them.
            default:
                return error(reply, 405, "MethodNotAllowed", "The specified method is not allowed.", requestId);
        }
    }

    private static void describe(Map<String, String> reply, StoredObject o) {
        reply.put("ETag", "\"" + o.etag + "\"");
        reply.put("x-oss-hash-crc64ecma", Long.toUnsignedString(o.crc64));
        reply.put("Content-MD5", Base64.getEncoder().encodeToString(md5(o.content)));
    }

    private static byte[] error(Map<String, String> reply, int status, String code, String message, String requestId) {
        reply.put(":status", String.valueOf(status));
        reply.put("Content-Type", "application/xml");
        return ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
                + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n").getBytes(StandardCharsets.UTF_8);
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
