/*
 * Click handler for one page row: it flips the row's WorkBookPageRecordBean between unselected (0)
 * and selected (1), redraws that row through the adapter, then passes the changed item to the
 * adapter's itemClickListener.
 */
package app.homework.adapter;

import android.view.View;

import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * 点击切换选中状态
 */
public final class PageCheckListener implements View.OnClickListener {
    public final WorkBookPageRecordBean item;
    public final WorkBookPageRecordAdapter adapter;
    public final int position;

    public PageCheckListener(WorkBookPageRecordBean workBookPageRecordBean, WorkBookPageRecordAdapter workBookPageRecordAdapter, int i) {
        this.item = workBookPageRecordBean;
        this.adapter = workBookPageRecordAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        WorkBookPageRecordBean item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        WorkBookPageRecordAdapter this$0 = adapter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Only 0 counts as unselected; any other value, such as 2, is reset to 0.
        if (item.isSelected() == 0) {
            item.setSelected(1);
        } else {
            item.setSelected(0);
        }
        // Redraws only the position captured when this listener was built, before the listener
        // sees the item.
        this$0.notifyItemChanged(position);
        this$0.itemClickListener.invoke(item);
    }
}
