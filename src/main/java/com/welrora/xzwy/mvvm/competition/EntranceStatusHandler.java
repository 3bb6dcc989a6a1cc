/*
 * Turns each RequestState of a competition lookup into UI for WriteCompetitionEntranceActivity.
 * Loading shows the loading dialog, failure only dismisses it, and success dismisses it and then
 * branches on the returned CompetitionActivityInfo status.
 */
package com.welrora.xzwy.mvvm.competition;

import androidx.activity.ToastUtil;
import app.ui2.LoadingDialog;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.CompetitionActivityInfo;

import net.ellazo.RequestState;

public final class EntranceStatusHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final WriteCompetitionEntranceActivity activity;

    public EntranceStatusHandler(WriteCompetitionEntranceActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        RequestState response = (RequestState) o;
        boolean loading = response.isLoading();
        WriteCompetitionEntranceActivity target = activity;
        if (loading) {
            LoadingDialog.LoadingDialogs.showLoading(target);
        } else if (response.isSuccess()) {
            LoadingDialog.LoadingDialogs.dismiss();
            CompetitionActivityInfo info = (CompetitionActivityInfo) response.data;
            // A success with no data only dismisses the dialog.
            if (info != null) {
                // Status 0 opens the splash screen and closes this one, 1 shows the not-started
                // toast, 2 shows the not-exist toast, and any other value does nothing.
                int status = info.getStatus();
                if (status != 0) {
                    if (status != 1) {
                        if (status == 2) {
                            androidx.activity.ToastUtil.showToast(target.getString(R.string.competition_activity_not_exist));
                        }
                    } else {
                        androidx.activity.ToastUtil.showToast(target.getString(R.string.competition_not_start));
                    }
                } else {
                    WriteCompetitionSplashActivity.Companion.start(target, info, 0);
                    // Finishing removes the entrance screen, so back from the splash does not
                    // return to it.
                    target.finish();
                }
            }
        } else if (response.isFailed()) {
            LoadingDialog.LoadingDialogs.dismiss();
        }
        return kotlin.Unit.INSTANCE;
    }
}
