/*
 * Single-argument callback that appends a received list to the items of a page record detail
 * screen and then dismisses the shared loading dialog.
 */
package app.workbook.callback;

import app.ui2.LoadingDialog;
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordDetailActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RecordListAppendHandler extends Lambda implements Function1 {
    public final WorkbookPageRecordDetailActivity activity;

    public RecordListAppendHandler(WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity) {
        super(1);
        this.activity = workbookPageRecordDetailActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        // Appends without clearing, so invoking it twice with the same list leaves each record in
        // items twice; a non-List argument fails the cast before the dialog is touched.
        this.activity.items.addAll(list);
        LoadingDialog loadingDialog = LoadingDialog.INSTANCE;
        LoadingDialog.LoadingDialogs.dismiss();
        return Unit.INSTANCE;
    }
}
