/*
 * Acts as a download progress listener that accepts the task, progress and finished flag and does
 * nothing with them.
 */
package app.workbook2;

import com.welrora.xzwy.mvvm.model.DownloadTask;

// Lambda 类：忽略下载进度
public final class DownloadProgressIgnore extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final DownloadProgressIgnore INSTANCE = new DownloadProgressIgnore();

    public DownloadProgressIgnore() {
        super(3);
    }

    @Override
    public final Object invoke(Object taskArg, Object progress, Object finished) {
        DownloadTask task = (DownloadTask) taskArg;
        ((Number) progress).floatValue();
        ((Boolean) finished).booleanValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        return kotlin.Unit.INSTANCE;
    }
}
