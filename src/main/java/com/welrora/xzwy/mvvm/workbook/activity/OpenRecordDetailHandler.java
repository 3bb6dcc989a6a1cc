/*
 * Click callback for a workbook page record on the wall screen. It opens
 * WorkbookPageRecordDetailActivity for the tapped record through the launcher's startWithDefaults
 * helper, using the wall activity as the starting context.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenRecordDetailHandler extends Lambda implements Function1 {
    public final WallActivity activity;

    @Override
    public final Object invoke(Object obj) {
        WorkBookPageRecordBean workBookPageRecordBean = (WorkBookPageRecordBean) obj;
        Intrinsics.checkNotNullParameter(workBookPageRecordBean, "it");
        WallActivity wallActivity = this.activity;
        int i = WorkbookPageRecordDetailActivity.DEFAULT_CODE;
        // The value 120 goes to startWithDefaults unchanged, and that helper decides how it is
        // used.
        WorkbookPageRecordDetailActivity.Launcher.startWithDefaults(wallActivity, workBookPageRecordBean, 120);
        return Unit.INSTANCE;
    }

    public OpenRecordDetailHandler(WallActivity wallActivity) {
        super(1);
        this.activity = wallActivity;
    }
}
