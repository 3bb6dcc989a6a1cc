package listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Download listener of the web-page screen: a download link is handed to an outside app with ACTION_VIEW
 * instead of being downloaded in the WebView. The int is the kind number of the merged listener it came from.
 */
public final class WebviewDownloadListener implements DownloadListener {
    public final Activity host;
    public final int kind;

    public WebviewDownloadListener(Activity host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
