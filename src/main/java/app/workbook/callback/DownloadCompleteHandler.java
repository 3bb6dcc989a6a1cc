/*
 * Handles progress reports for the download of a stroke file shown on a page record detail screen.
 * Each call gets a download task, a progress number and a finished flag, and nothing happens until
 * the flag is true. When a finished download has nonzero progress, its strokes are loaded into the
 * screen's stroke view. The loading dialog then stays open until RecordListAppendFallback receives
 * the loaded records and dismisses it.
 */
package app.workbook.callback;

import app.ui2.LoadingDialog;
import com.welrora.drameren.model.BookPaper;
import com.welrora.drameren.ui.view.HandWriteView;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.DownloadTask;
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordDetailActivity;
import databinding.WorkbookPageRecordDetailBinding;
import java.io.File;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DownloadCompleteHandler extends Lambda implements Function3 {
    public final WorkbookPageRecordDetailActivity activity;
    public final File strokeFile;

    public DownloadCompleteHandler(WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity, File file) {
        super(3);
        this.activity = workbookPageRecordDetailActivity;
        this.strokeFile = file;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        DownloadTask downloadTask = (DownloadTask) obj;
        float progress = ((Number) obj2).floatValue();
        boolean finished = (Boolean) obj3;
        // Zero progress on a finished download counts as a failure, so the progress check is what
        // separates the two finished branches: for example, 1.0 loads the strokes, while 0.0
        // closes the dialog and shows the download error.
        if (finished && progress != 0.0f) {
            File file = this.strokeFile;
            int defaultCode = WorkbookPageRecordDetailActivity.DEFAULT_CODE;
            WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity = this.activity;
            HandWriteView handWriteView = ((WorkbookPageRecordDetailBinding) workbookPageRecordDetailActivity.getBinding()).strokeView;
            String strAbsolutePath = file.getAbsolutePath();
            BookPaper bookPaper = workbookPageRecordDetailActivity.bookPaper;
            HandWriteView.loadStrokes(handWriteView, strAbsolutePath, bookPaper, new RecordListAppendFallback(workbookPageRecordDetailActivity));
        } else if (finished) {
            LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
            LoadingDialog.LoadingDialogs.dismiss();
            androidx.activity.ToastUtil.showToast(R.string.file_download_error);
        }
        return Unit.INSTANCE;
    }
}
