/*
 * A WebView download handler that opens the URL with an ACTION_VIEW intent instead of downloading
 * the file, so another app can handle the link. The type given at construction decides which
 * activity class the host is cast to before the intent is started.
 */
package ui.main;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import app.paging.PenBaseActivity;
import com.welrora.xzwy.mvvm.normal.activity.WebviewActivity;
import com.welrora.xzwy.mvvm.workbook.activity.AIReportActivity;

public final class ExternalLinkDownloadListener implements DownloadListener {

    public final int type;
    public final android.app.Activity host;
    @Override
    public final void onDownloadStart(
            String url, String userAgent, String contentDisposition, String
            mimetype, long contentLength) {
        // Type 0 expects a WebviewActivity host, and every other value expects an
        // AIReportActivity. A host of the wrong class makes the cast throw ClassCastException.
        switch (type) {
            case 0: {
                WebviewActivity activity =
                        (WebviewActivity) host;
                activity.startActivity(new Intent("android.intent.action.VIEW",
                                                                Uri.parse(url)));
                break;
            }
            default: {
                AIReportActivity ai =
                        (AIReportActivity) host;
                ai.startActivity(new Intent("android.intent.action.VIEW",
                                                            Uri.parse(url)));
                break;
            }
        }
    }
    public ExternalLinkDownloadListener(android.app.Activity host, int type) {
        this.type = type;
        this.host = host;
    }
}
