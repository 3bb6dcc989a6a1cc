/*
 * Turns a WebView download request into an ACTION_VIEW intent for the download URL, started from
 * the report activity, so whichever app handles that URL takes it over. The user agent, content
 * disposition, MIME type and content length passed with the request are ignored.
 */
package app.workbook.callback;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.welrora.xzwy.mvvm.workbook.activity.StudyReportActivity;

public final class DownloadOpenListener implements DownloadListener {
    public final StudyReportActivity studyReportActivity;

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        int i = StudyReportActivity.NO_VALUE;
        StudyReportActivity studyReportActivity = this.studyReportActivity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(studyReportActivity, "this$0");
        Uri parse = Uri.parse(str);
        studyReportActivity.startActivity(new Intent("android.intent.action.VIEW", parse));
    }

    public DownloadOpenListener(StudyReportActivity studyReportActivity) {
        this.studyReportActivity = studyReportActivity;
    }
}
