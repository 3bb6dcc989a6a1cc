/*
 * Applies a chosen workbook page to the record list screen. The page's name becomes the title, the
 * index passed with it is stored as selectedPageIndex, and the page number is written into the
 * page input before the list is refreshed.
 */
package app.workbook.callback;

import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.WorkAllRecordListActivity;

public final class WorkPageBinder extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final WorkAllRecordListActivity workRecordActivity;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        WorkBookPageInfoBean workBookPageInfoBean = (WorkBookPageInfoBean) obj;
        // The second argument arrives boxed; any Number is accepted and narrowed with intValue.
        int intValue = ((Number) obj2).intValue();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(workBookPageInfoBean, "bean");
        WorkAllRecordListActivity workAllRecordListActivity = this.workRecordActivity;
        workAllRecordListActivity.getBinding().titleView.setText(workBookPageInfoBean.getName());
        workAllRecordListActivity.selectedPageIndex = intValue;
        workAllRecordListActivity.getBinding().pageNumberInput.setText(String.valueOf(workBookPageInfoBean.getPage()));
        // Runs last, after the index and the input text have been updated.
        workAllRecordListActivity.refreshList();
        return kotlin.Unit.INSTANCE;
    }

    public WorkPageBinder(WorkAllRecordListActivity workAllRecordListActivity) {
        super(2);
        this.workRecordActivity = workAllRecordListActivity;
    }
}
