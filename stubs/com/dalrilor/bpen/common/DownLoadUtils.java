// Stands in for the BiBi pen SDK's downloader com.dalrilor.bpen.common.DownLoadUtils (not on Maven Central):
// fetches a URL into a file on a background thread, reporting progress in percent, then success or error.
package com.dalrilor.bpen.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownLoadUtils {
    public interface DownloadCallback {
        void onSuccess();

        void onProgress(int progress);

        void onError();
    }

    private static final DownLoadUtils INSTANCE = new DownLoadUtils();

    public static DownLoadUtils get() {
        return INSTANCE;
    }

    /** Downloads url to saveDir/fileName; an existing file is replaced when overwrite is set, else kept. */
    public void download(String url, String saveDir, String fileName, boolean overwrite, DownloadCallback callback) {
        new Thread(() -> {
            File file = new File(saveDir, fileName);
            if (file.exists() && !overwrite) {
                callback.onSuccess();
                return;
            }
            HttpURLConnection connection = null;
            try {
                new File(saveDir).mkdirs();
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    callback.onError();
                    return;
                }
                long total = connection.getContentLengthLong();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int last = -1;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != last) {
                            last = progress;
                            callback.onProgress(progress);
                        }
                    }
                }
                callback.onSuccess();
            } catch (Exception e) {
                file.delete();
                callback.onError();
            } finally {
                if (connection != null) connection.disconnect();
            }
        }).start();
    }
}
