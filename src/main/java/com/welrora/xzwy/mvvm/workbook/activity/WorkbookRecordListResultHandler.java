/*
 * Turns each state of the write-info request into UI feedback on the record-list activity. Loading
 * shows the shared loading dialog. Success dismisses the dialog and starts WriteActivity with the
 * data. Failure dismisses the dialog and clears the pen manager's dot queues. A state that matches
 * none of the three does nothing.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import net.ellazo.RequestState;

import app.ble2.PenManager;

import com.welrora.xzwy.mvvm.model.WriteInfoBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui2.LoadingDialog;

public final class WorkbookRecordListResultHandler extends Lambda<Unit> implements Function1<RequestState<WriteInfoBean>, Unit> {
    public final WorkbookPageRecordListActivity activity;

    public WorkbookRecordListResultHandler(WorkbookPageRecordListActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(RequestState<WriteInfoBean> writeInfoBeanRequestState) {
        if (writeInfoBeanRequestState.isLoading()) {
            LoadingDialog.LoadingDialogs.showLoading(activity);
        } else if (writeInfoBeanRequestState.isSuccess()) {
            LoadingDialog.LoadingDialogs.dismiss();
            // A successful state may carry null data; in that case the dialog still closes, but
            // nothing is started.
            WriteInfoBean writeInfoBean = writeInfoBeanRequestState.data;
            if (writeInfoBean != null) {
                WriteActivity.Launcher.start(activity, writeInfoBean);
            }
        } else if (writeInfoBeanRequestState.isFailed()) {
            LoadingDialog.LoadingDialogs.dismiss();
            // On failure the dot queues are emptied as well as the dialog being closed.
            PenManager.INSTANCE.clearDotQueues();
        }
        return Unit.INSTANCE;
    }
}
