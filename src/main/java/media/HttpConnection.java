/*
 * Wraps a URLConnection for a downloader, with optional read and connect timeouts, a response code
 * and header lookup. The nested factory creates one connection per URL using shared options.
 */
package media;

import download.Downloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class HttpConnection implements Connection {

    public final URLConnection connection;

    public HttpConnection(String url, ConnectionOptions connectionOptions) throws IOException {
        URL u = new URL(url);
        // openConnection does not connect yet, so the timeouts set below still take effect.
        this.connection = u.openConnection();
        // With null options, or a null timeout field, the URLConnection defaults are kept.
        if (connectionOptions != null) {
            if (connectionOptions.readTimeoutMs != null) {
                connection.setReadTimeout(connectionOptions.readTimeoutMs);
            }
            if (connectionOptions.connectTimeoutMs != null) {
                connection.setConnectTimeout(connectionOptions.connectTimeoutMs);
            }
        }
    }

    public final int getResponseCode() throws IOException {
        if (connection instanceof HttpURLConnection) {
            return ((HttpURLConnection)connection).getResponseCode();
        }
        // A connection that is not HTTP, such as a file URL, reports 0.
        return 0;
    }

    public final String getHeader(String key) {
        return connection.getHeaderField(key);
    }

    public final void close() {
        try {
            // getInputStream connects if that has not happened yet. Any IOException while getting
            // or closing the stream is ignored.
            connection.getInputStream().close();
        } catch (IOException e) {

        }
    }

    public static final class ConnectionFactory implements Downloader.Factory {
        public final ConnectionOptions options;

        public ConnectionFactory(ConnectionOptions options) {
            this.options = options;
        }

        @Override
        public final HttpConnection create(String url) throws IOException {
            // Every connection made by one factory shares the same options object.
            return new HttpConnection(url, options);
        }
    }

    public static final class ConnectionOptions {
        public Integer readTimeoutMs;
        public Integer connectTimeoutMs;
    }

}
