/*
 * Callback with two arguments that ignores the flag and list and shows the record detail on the UI
 * thread.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean;
import com.welrora.xzwy.mvvm.workbook.activity.WorkbookPageRecordDetailActivity;

import java.util.List;

public final class ShowRecordDetailAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final WorkRecordDetailBean bean;
    public final WorkbookPageRecordDetailActivity activity;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        List list = (List) obj2;
        // A null list throws.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<anonymous parameter 1>");
        WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity = this.activity;
        // The task, built from the activity, the value 6 and the bean, runs on the UI thread
        // whatever thread invokes this.
        workbookPageRecordDetailActivity.runOnUiThread(new u0.b_2(workbookPageRecordDetailActivity, 6, bean));
        return kotlin.Unit.INSTANCE;
    }

    public ShowRecordDetailAction(final WorkbookPageRecordDetailActivity workbookPageRecordDetailActivity, final WorkRecordDetailBean bean) {
        super(2);
        this.activity = workbookPageRecordDetailActivity;
        this.bean = bean;
    }
}
