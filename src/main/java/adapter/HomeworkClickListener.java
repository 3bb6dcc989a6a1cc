/*
 * Routes a tap on a workbook page record to one of three callbacks held by
 * WorkBookPageRecordEditAdapter, choosing by the answer-display flag and then by the record's
 * homework id.
 */
package adapter;

import android.view.View;

import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import kotlin.jvm.internal.Intrinsics;

public final class HomeworkClickListener implements View.OnClickListener {
    public final boolean showAnswer;
    public final WorkBookPageRecordEditAdapter host;
    public final WorkBookPageRecordBean item;

    public HomeworkClickListener(boolean showAnswer, WorkBookPageRecordEditAdapter workBookPageRecordEditAdapter, WorkBookPageRecordBean workBookPageRecordBean) {
        this.showAnswer = showAnswer;
        this.host = workBookPageRecordEditAdapter;
        this.item = workBookPageRecordBean;
    }

    @Override
    public final void onClick(View view) {
        WorkBookPageRecordEditAdapter workBookPageRecordEditAdapter = this.host;
        Intrinsics.checkNotNullParameter(workBookPageRecordEditAdapter, "this$0");
        WorkBookPageRecordBean workBookPageRecordBean = this.item;
        Intrinsics.checkNotNullParameter(workBookPageRecordBean, "$item");
        // In answer mode every tap goes to onPageClick, whatever the record holds.
        if (this.showAnswer) {
            workBookPageRecordEditAdapter.onPageClick.invoke();
        } else if (Intrinsics.areEqual(workBookPageRecordBean.getHomeworkId(), "-1")) {
            workBookPageRecordEditAdapter.onAddClick.invoke();
        } else {
            workBookPageRecordEditAdapter.onRecordClick.invoke(workBookPageRecordBean);
        }
    }

}
