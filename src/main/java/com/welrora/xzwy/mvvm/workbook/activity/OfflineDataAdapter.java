/*
 * Binds each offline page item to a row of item_offline_list: it loads the page image into
 * ivPageImage and writes the book name followed by the page label into tvPageName.
 */
package com.welrora.xzwy.mvvm.workbook.activity;

import android.widget.ImageView;

import com.welrora.xzwy.R;
import com.welrora.xzwy.mvvm.model.OfflineDataItemBean;

import java.util.ArrayList;

import glide.GlideRequests;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * 离线写作业图片adapter
 *
 */
public final class OfflineDataAdapter extends BaseRecyclerAdapter {
    public final OfflineDataSyncActivity activity;

    public OfflineDataAdapter(OfflineDataSyncActivity activity, ArrayList dataList) {
        super(activity, R.layout.item_offline_list, dataList);
        this.activity = activity;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        OfflineDataItemBean bean = (OfflineDataItemBean) item;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bean, "item");

        String pageImg = bean.getPageImg();
        ImageView iv = (ImageView) holder.getView(R.id.ivPageImage);
        final OfflineDataSyncActivity activity = this.activity;
        final String url = pageImg;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iv, "iv");
        // Glide refuses to start a load for a destroyed activity, so the check skips the image
        // then; memory and disk caching are both off, so each bind fetches the image from its URL
        // again.
        if (!activity.isDestroyed()) {
            ((GlideRequests) com.bumptech.glide.Glide.with(activity))
                .load(url).skipMemoryCache(true).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).into(iv);
        }

        // The label is the work_page string with the page id filled in as text, and the book name
        // and one space are put before it.
        String string = activity.getString(R.string.work_page, String.valueOf(bean.getPageId()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.work_…, item.pageId.toString())");
        Object[] args = new Object[0];
        String format = String.format(string, args);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        holder.setText(R.id.tvPageName, bean.getBookName() + ' ' + format);
    }
}
