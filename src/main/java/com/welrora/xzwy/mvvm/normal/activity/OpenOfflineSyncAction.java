/*
 * Dialog callback that opens OfflineDataSyncActivity from the main activity and then closes the
 * dialog.
 */
package com.welrora.xzwy.mvvm.normal.activity;

import android.content.Context;
import android.content.Intent;

import app.paging.BaseDialogFragment;
import app.update.CommonDialog;

import com.welrora.xzwy.mvvm.workbook.activity.OfflineDataSyncActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenOfflineSyncAction extends Lambda<Unit> implements Function1<app.update.CommonDialog, Unit> {
    /**
     * Used both as the Context for the intent and as the caller of startActivity.
     */
    public final MainActivity activity;

    public OpenOfflineSyncAction(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(app.update.CommonDialog obj) {
        BaseDialogFragment commonDialog = (CommonDialog) obj;
        Intrinsics.checkNotNullParameter(commonDialog, "it");
        int i = OfflineDataSyncActivity.DEFAULT_INT;
        Context mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "context");
        // The screen is started before dismiss runs, so the dialog closes only after the new
        // activity has been requested. The explicit intent carries no extras.
        mainActivity.startActivity(new Intent(mainActivity, OfflineDataSyncActivity.class));
        commonDialog.dismiss();
        return Unit.INSTANCE;
    }
}
