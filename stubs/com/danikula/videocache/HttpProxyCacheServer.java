// Stand-in for AndroidVideoCache (com.danikula:videocache, not served by Maven Central): a small working
// replacement of HttpProxyCacheServer's public members. A video URL is handed out as a proxy URL on this
// machine's loopback; the proxy fetches the origin, streams it to the player and keeps a copy in the cache
// directory (named by the MD5 of the URL, as the library's Md5FileNameGenerator does), so a later
// getProxyUrl returns the cached file instead.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private static final String PROXY_HOST = "127.0.0.1";
    private final File cacheRoot;
    private final ServerSocket serverSocket;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public HttpProxyCacheServer(Context context) {
        this.cacheRoot = new File(context.getCacheDir(), "video-cache");
        cacheRoot.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName(PROXY_HOST));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        executor.submit(this::acceptLoop);
    }

    /** The cached file's URI when the whole video is cached, otherwise the proxy URL. */
    public String getProxyUrl(String url) {
        return getProxyUrl(url, true);
    }

    public String getProxyUrl(String url, boolean allowCachedFileUri) {
        File cached = getCacheFile(url);
        if (allowCachedFileUri && cached.exists()) {
            cached.setLastModified(System.currentTimeMillis());
            return Uri.fromFile(cached).toString();
        }
        try {
            return String.format(Locale.US, "http://%s:%d/%s", PROXY_HOST, serverSocket.getLocalPort(),
                    URLEncoder.encode(url, "utf-8"));
        } catch (IOException e) {
            throw new RuntimeException("Error encoding url", e);
        }
    }

    public boolean isCached(String url) {
        return getCacheFile(url).exists();
    }

    /** The directory the cached videos are kept in. */
    public File getCacheRoot() {
        return cacheRoot;
    }

    public void shutdown() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    private File getCacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return new File(cacheRoot, sb.toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                executor.submit(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = in.read()) != -1 && c != '\n') line.append((char) c);
            String[] parts = line.toString().trim().split(" ");
            if (parts.length < 2) return;
            String url = URLDecoder.decode(parts[1].substring(1), "utf-8");
            File cached = getCacheFile(url);
            OutputStream out = s.getOutputStream();
            HttpURLConnection origin = (HttpURLConnection) new URL(url).openConnection();
            int code = origin.getResponseCode();
            String type = origin.getContentType();
            out.write(("HTTP/1.1 " + code + " OK\r\nContent-Type: " + (type == null ? "video/mp4" : type)
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            if (code != 200) return;
            File partial = new File(cached.getPath() + ".download");
            try (InputStream body = origin.getInputStream(); FileOutputStream copy = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = body.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    copy.write(buffer, 0, n);
                }
            }
            out.flush();
            partial.renameTo(cached);
        } catch (IOException ignored) {
            // the player closed the connection; the partial copy is not kept as the cache
        }
    }
}
