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

    /**
     * Binds each offline page as its page image plus a "bookName page" label.
     */
    public OfflineDataAdapter(OfflineDataSyncActivity activity, ArrayList dataList) {
        super(activity, R.layout.item_offline_list, dataList);
        this.activity = activity;
    }

    @Override
    public final void bindViewHolder(BaseViewHolder holder, Object item, int position) {
        OfflineDataItemBean bean = (OfflineDataItemBean) item;
        jc.k_2.f(holder, "holder");
        jc.k_2.f(bean, "item");

        String pageImg = bean.getPageImg();
        ImageView iv = (ImageView) holder.getView(R.id.ivPageImage);
        final OfflineDataSyncActivity activity = this.activity;
        final String url = pageImg;

        jc.k_2.f(activity, "context");
        jc.k_2.f(url, "url");
        jc.k_2.f(iv, "iv");
        // No image load is started once the activity is destroyed. The label below is still set.
        if (!activity.isDestroyed()) {
            ((GlideRequests) com.bumptech.glide.c_2.d(activity))
                .u(url).w().f(a2.n.a).H(iv);
        }

        String string = activity.getString(R.string.work_page, String.valueOf(bean.getPageId()));
        jc.k_2.e(string, "getString(R.string.work_…, item.pageId.toString())");
        Object[] args = new Object[0];
        String format = String.format(string, args);
        jc.k_2.e(format, "format(format, *args)");
        // A single space separates the book name from the formatted page text.
        holder.setText(R.id.tvPageName, bean.getBookName() + ' ' + format);
    }
}
