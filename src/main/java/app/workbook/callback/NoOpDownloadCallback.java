/*
 * Download callback that ignores progress and returns Unit, shared through INSTANCE.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.model.DownloadTask;

public final class NoOpDownloadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public static final NoOpDownloadCallback INSTANCE = new NoOpDownloadCallback();

    public NoOpDownloadCallback() {
        super(3);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        DownloadTask downloadTask = (DownloadTask) obj;
        ((Number) obj2).floatValue();
        ((Boolean) obj3).booleanValue();
        // A null download task throws.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadTask, "<anonymous parameter 0>");
        return kotlin.Unit.INSTANCE;
    }
}
