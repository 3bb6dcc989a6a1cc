/*
 * Shows feedback image paths in a list, where an empty string renders the add-image button and any
 * other string loads that image with Glide next to a delete button. Clicks are passed back to the
 * FeedbackActivity.
 */
package com.welrora.xzwy.mvvm.user.activity

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.textfield.j_2
import com.welrora.xzwy.R
import glide.GlideRequests
import app.user.ui.ItemClickHandler
import recycler.BaseRecyclerAdapter
import recycler.BaseViewHolder

class FeedbackImageAdapter(val activity: FeedbackActivity, list: ArrayList<String>) :
    BaseRecyclerAdapter<String>(activity, R.layout.user_feedback_image_item, list) {
    override fun bindViewHolder(holder: BaseViewHolder, item: String, position: Int) {
        // 空字符串表示"添加图片"按钮
        if (item.isEmpty()) {
            holder.setVisible(R.id.ivDelete, false)
            val imageView = holder.getView(R.id.ivImage) as ImageView
            imageView.setImageResource(R.drawable.ic_user_feedback_add_image)
            holder.getView(R.id.ivImage).setOnClickListener(j_2(2, activity))
        } else {
            // Visibility is set in both branches because a recycled holder keeps whatever state
            // its previous item left behind.
            holder.setVisible(R.id.ivDelete, true)
            // Clears a leftover add-image listener in case this holder was last bound to the empty
            // item.
            holder.getView(R.id.ivImage).setOnClickListener(null)
            val imageView = holder.getView(R.id.ivImage) as ImageView
            // 页面已销毁时不再加载图片
            if (!activity.isDestroyed()) {
                (Glide.with(activity) as GlideRequests).load(item).into(imageView)
            }
            // The delete handler receives this item's path and this adapter.
            holder.getView(R.id.ivDelete).setOnClickListener(ItemClickHandler(activity, item, this, 0))
        }
    }
}
