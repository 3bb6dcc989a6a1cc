/*
 * Fills each row of the dictation course list from a WorkBookBean: a click listener on the whole
 * row, the course cover loaded with Glide, and the course name.
 */
package com.welrora.xzwy.mvvm.dictation.activity

import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookBean
import glide.GlideRequests
import app.click2.SwitchClickListener

/**
 * @description 课程听写adapter
 */
class DictationCourseListAdapter(
    private val activity: DictationCourseListActivity,
    list: ArrayList<WorkBookBean>?
) : BaseRecyclerAdapter<Any>(activity, R.layout.dictation_course_list_item, list) {
    override fun convert(holder: BaseViewHolder, item: Any?, position: Int) {
        // Items arrive typed as Any, so this cast fails on a null or non-WorkBookBean item.
        val bean = item as WorkBookBean
        holder.itemView.setOnClickListener(SwitchClickListener(activity, 3, bean))
        val courseCover: String = bean.courseCover
        val view = holder.getView(R.id.ivBookImage) as ImageView
        // Glide.with throws for a destroyed activity, so the load is skipped then and a recycled
        // ImageView keeps its previous image.
        if (!activity.isDestroyed){
            val gl = Glide.with(activity) as GlideRequests
            gl.load(courseCover).into(view)
        }
        holder.setText(R.id.tvCourseName, bean.courseName)
    }
}
