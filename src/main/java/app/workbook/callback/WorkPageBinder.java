package app.workbook.callback;

import com.welrora.xzwy.mvvm.model.WorkBookPageInfoBean;
import com.welrora.xzwy.mvvm.workbook.activity.WorkAllRecordListActivity;

/**
 * Applies a chosen page: sets the title, the selected index and the page number input, then
 * refreshes the list.
 */
public final class WorkPageBinder extends jc.l_2 implements ic.p_2 {
    public final WorkAllRecordListActivity workRecordActivity;

    @Override // ic.p_2
    public final Object invoke(Object obj, Object obj2) {
        WorkBookPageInfoBean workBookPageInfoBean = (WorkBookPageInfoBean) obj;
        int intValue = ((Number) obj2).intValue();
        jc.k_2.f(workBookPageInfoBean, "bean");
        WorkAllRecordListActivity workAllRecordListActivity = this.workRecordActivity;
        workAllRecordListActivity.getBinding().titleView.setText(workBookPageInfoBean.getName());
        // Index and input are set before refreshList so they are in place when it runs.
        workAllRecordListActivity.selectedPageIndex = intValue;
        workAllRecordListActivity.getBinding().pageNumberInput.setText(String.valueOf(workBookPageInfoBean.getPage()));
        workAllRecordListActivity.refreshList();
        return vb.j_2.a;
    }

    public WorkPageBinder(WorkAllRecordListActivity workAllRecordListActivity) {
        super(2);
        this.workRecordActivity = workAllRecordListActivity;
    }
}
