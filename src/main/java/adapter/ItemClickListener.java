/*
 * Handles clicks for two list adapters: kind picks the adapter the stored reference is cast to,
 * and the stored item is passed to that adapter's callback.
 */
package adapter;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import app.paging.BaseListAdapter;

import com.welrora.xzwy.mvvm.model.SchoolClassListBean;
import com.welrora.xzwy.mvvm.model.WorkBookBean;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Only 0 is tested: 0 means SchoolClassAdapter, and every other value means WorkBookAdapter.
     */
    public final int kind;
    public final BaseListAdapter adapter;
    public final Object item;

    public ItemClickListener(BaseListAdapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The casts are checked only at tap time, so a kind that doesn't match the adapter
                // and item given to the constructor throws ClassCastException here, not when the
                // listener is built.
                SchoolClassAdapter schoolClassAdapter = (SchoolClassAdapter) this.adapter;
                Intrinsics.checkNotNullParameter(schoolClassAdapter, "this$0");
                SchoolClassListBean.SchoolClassBean schoolClassBean = (SchoolClassListBean.SchoolClassBean) this.item;
                Intrinsics.checkNotNullParameter(schoolClassBean, "$item");
                schoolClassAdapter.onItemClick.invoke(schoolClassBean);
                return;
            // Any non-zero kind reaches this branch, so the item must then be a WorkBookBean.
            default:
                WorkBookAdapter workBookAdapter = (WorkBookAdapter) this.adapter;
                WorkBookBean workBookBean = (WorkBookBean) this.item;
                DiffUtil.ItemCallback itemCallback = WorkBookAdapter.diffCallback;
                Intrinsics.checkNotNullParameter(workBookAdapter, "this$0");
                Intrinsics.checkNotNullParameter(workBookBean, "$item");
                workBookAdapter.onCourseClick.invoke(workBookBean);
                return;
        }
    }
}
