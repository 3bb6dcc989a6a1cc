package listeners;

import android.app.Activity;
import android.webkit.DownloadListener;

import ui.main.ExternalLinkDownloadListener;

/**
 * The web-page screen's name for the merged download listener ui.main.ExternalLinkDownloadListener: kind 0 (the
 * web-page screen) hands a download link to an outside app with ACTION_VIEW instead of downloading it in the WebView.
 */
public final class WebviewDownloadListener implements DownloadListener {
    private final ExternalLinkDownloadListener listener;

    public WebviewDownloadListener(Activity host, int kind) {
        this.listener = new ExternalLinkDownloadListener(host, kind);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
            long contentLength) {
        listener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
