/*
 * Callback that DownloadCompleteHandler gives to HandWriteView.loadStrokes. It receives the loaded
 * records, appends them to the detail screen's items, and then closes the loading dialog that the
 * download handler left open.
 */
package app.workbook.callback;

import app.ui2.LoadingDialog;
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordDetailActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordListAppendFallback extends Lambda implements Function1 {

    public final WorkbookPageRecordDetailActivity activity;

    public RecordListAppendFallback(WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity) {
        super(1);
        this.activity = workbookPageRecordDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // The argument must be a List, and the dialog is dismissed only after the append succeeds.
        this.activity.items.addAll(list);
        LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
        LoadingDialog.LoadingDialogs.dismiss();
        return Unit.INSTANCE;
    }

}
