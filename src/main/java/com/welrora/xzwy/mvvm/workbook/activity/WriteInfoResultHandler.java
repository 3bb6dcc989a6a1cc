/*
 * Observer callback for the write-info request started from the full record list. A loading state
 * shows the loading dialog. Success dismisses it and opens WriteActivity with the returned
 * WriteInfoBean. Failure dismisses it and clears PenManager's dot queues.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.xzwy.mvvm.model.WriteInfoBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;
import app.ble2.PenManager;
import app.ui2.LoadingDialog;

public final class WriteInfoResultHandler extends Lambda implements Function1 {
    public final WorkAllRecordListActivity activity;

    @Override
    public final Object invoke(Object obj) {
        RequestState requestState = (RequestState) obj;
        boolean isLoading = requestState.isLoading();
        WorkAllRecordListActivity workAllRecordListActivity = this.activity;
        if (isLoading) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.Companion.showLoading(workAllRecordListActivity);
        } else if (requestState.isSuccess()) {
            LoadingDialog loadingDialog3 = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
            WriteInfoBean writeInfoBean = (WriteInfoBean) requestState.data;
            // A success with null data only closes the dialog and opens no screen.
            if (writeInfoBean != null) {
                int i = WriteActivity.DEFAULT_CODE;
                WriteActivity.Launcher.start(workAllRecordListActivity, writeInfoBean);
            }
        } else if (requestState.isFailed()) {
            LoadingDialog loadingDialog5 = LoadingDialog.dialog;
            LoadingDialog.Companion.dismiss();
            // Clearing the pen's queued dots happens only on failure, after the dialog closes.
            PenManager.INSTANCE.clearDotQueues();
        }
        return Unit.INSTANCE;
    }

    public WriteInfoResultHandler(WorkAllRecordListActivity workAllRecordListActivity) {
        super(1);
        this.activity = workAllRecordListActivity;
    }
}
