/*
 * Closes the dialog it is given and reloads the page record list of the stored activity.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordListActivity;

import app.update.CommonDialog;

public final class DismissAndRefreshAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WorkbookPageRecordListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        CommonDialog commonDialog = (CommonDialog) obj;
        // Throws for a null dialog before anything is dismissed or reloaded.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commonDialog, "it");
        commonDialog.dismiss();
        int classFlag = WorkbookPageRecordListActivity.CLASS_FLAG;
        activity.observeRecords();
        return kotlin.Unit.INSTANCE;
    }

    public DismissAndRefreshAction(final WorkbookPageRecordListActivity workbookPageRecordListActivity) {
        super(1);
        this.activity = workbookPageRecordListActivity;
    }
}
