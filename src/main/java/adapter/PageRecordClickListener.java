/*
 * Forwards a tap on a wall record row to WallRecordAdapter.onItemClick, passing the record
 * captured when the listener was built.
 */
package adapter;

import android.view.View;

import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import kotlin.jvm.internal.Intrinsics;

public final class PageRecordClickListener implements View.OnClickListener {
    public final WallRecordAdapter adapter;
    public final WorkBookPageRecordBean item;

    public PageRecordClickListener(WallRecordAdapter wallRecordAdapter, WorkBookPageRecordBean workBookPageRecordBean) {
        this.adapter = wallRecordAdapter;
        this.item = workBookPageRecordBean;
    }

    @Override
    public final void onClick(View view) {
        WallRecordAdapter wallRecordAdapter = this.adapter;
        // Both captured references are null-checked at tap time, so a null given to the
        // constructor fails only when the row is clicked.
        Intrinsics.checkNotNullParameter(wallRecordAdapter, "this$0");
        WorkBookPageRecordBean workBookPageRecordBean = this.item;
        Intrinsics.checkNotNullParameter(workBookPageRecordBean, "$item");
        wallRecordAdapter.onItemClick.invoke(workBookPageRecordBean);
    }
}
