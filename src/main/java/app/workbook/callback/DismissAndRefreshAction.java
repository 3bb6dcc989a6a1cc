package app.workbook.callback;

import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordListActivity;

import app.update.CommonDialog;

/**
 * Dismisses the dialog it is given, then reloads the record list from the activity.
 */
public final class DismissAndRefreshAction extends jc.l_2 implements ic.l_2 {
    public final WorkbookPageRecordListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        CommonDialog commonDialog = (CommonDialog) obj;
        jc.k_2.f(commonDialog, "it");
        commonDialog.dismiss();
        int classFlag = WorkbookPageRecordListActivity.CLASS_FLAG;
        // Runs after the dismiss, so the refreshed list is not hidden behind the dialog.
        activity.observeRecords();
        return vb.j_2.a;
    }

    public DismissAndRefreshAction(final WorkbookPageRecordListActivity workbookPageRecordListActivity) {
        super(1);
        this.activity = workbookPageRecordListActivity;
    }
}
