/*
 * Confirmation handler for the settings screen. It dismisses the dialog, deletes the app's
 * external and internal cache directories, and then refreshes the cache size shown by
 * SettingActivity.
 */
package com.welrora.xzwy.mvvm.user.activity;

import java.io.File;

import app.update.CommonDialog;
import app.utils.FileUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
public final class ClearCacheAction extends Lambda<Unit> implements Function1<CommonDialog, Unit> {
    public final SettingActivity activity;

    @Override
    public Unit invoke(CommonDialog commonDialog) {
        invoke2(commonDialog);
        return Unit.INSTANCE;
    }

    public ClearCacheAction(SettingActivity settingActivity) {
        super(1);
        this.activity = settingActivity;
    }

    public final void invoke2(CommonDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.dismiss();
        SettingActivity settingActivity = this.activity;
        File externalCacheDir = settingActivity.getExternalCacheDir();
        // Both deletions and the size refresh run only when getExternalCacheDir returns a
        // directory. It returns null when shared storage is unavailable, and in that case nothing
        // is deleted and the shown size stays as it was.
        if (externalCacheDir != null) {
            FileUtils.deleteDir(externalCacheDir);
            File cacheDir = settingActivity.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "this.cacheDir");
            FileUtils.deleteDir(cacheDir);
            settingActivity.updateCacheSize();
        }
    }
}
