/*
 * Reacts to each report request state. While loading it shows the shared loading dialog, and on
 * success or failure it dismisses it. On success it also copies the report's start and end times
 * into the activity. There they preselect the next date picker range and feed any later reload. A
 * toast appears when the report holds zero homework.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import app.ui2.LoadingDialog;
import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.StudyReportBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import net.ellazo.RequestState;

public final class ReportStateHandler extends Lambda implements Function1 {
    public final StudyReportActivity $activity;

    public ReportStateHandler(StudyReportActivity studyReportActivity) {
        super(1);
        this.$activity = studyReportActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        RequestState state = (RequestState) obj;
        boolean isLoading = state.isLoading();
        StudyReportActivity studyReportActivity = this.$activity;
        if (isLoading) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.showLoading(studyReportActivity);
        } else if (state.isSuccess()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
            StudyReportBean studyReportBean = (StudyReportBean) state.data;
            // A success without data only dismisses the dialog and leaves the activity's times
            // unchanged.
            if (studyReportBean != null) {
                studyReportActivity.startTime = studyReportBean.getStartTime();
                studyReportActivity.endTime = studyReportBean.getEndTime();
                if (studyReportBean.getHomeworkNum() == 0) {
                    androidx.activity.ToastUtil.showToast(R.string.report_no_work_tip);
                }
            }
        } else if (state.isFailed()) {
            LoadingDialog loadingDialog = LoadingDialog.dialog;
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return Unit.INSTANCE;
    }
}
