/*
 * Binds each WorkBookBean row of the course list: the whole row gets an ItemClickListener built
 * from the owning activity, kind 1 and the item, the cover image is loaded with Glide and the
 * course name is set as text.
 */
package com.welrora.xzwy.mvvm.course

import android.widget.ImageView
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.WorkBookBean
import glide.GlideApp
import adapter.BaseRecyclerAdapter
import adapter.BaseViewHolder
import recycler.ItemClickListener

class CourseAllCourseAdapter(
    private val activity: CourseAllCourseActivity,
    list: ArrayList<WorkBookBean>
): BaseRecyclerAdapter<WorkBookBean>(activity, R.layout.course_all_course_activity_item, list) {
    override fun bindItem(holder: BaseViewHolder, item: WorkBookBean, position: Int) {
        holder.itemView.setOnClickListener(ItemClickListener(activity, 1, item))

        val cover = item.courseCover
        val cover2 = holder.getView(R.id.ivCourseCover) as ImageView
        // Glide refuses to start a load for a destroyed activity, so the cover is skipped once the
        // activity is gone and the row shows no image.
        if (activity.isDestroyed.not()) {
            GlideApp.with(activity).load(cover).into(cover2)
        }

        val name = item.courseName
        holder.setText(R.id.tvCourseName, name)
    }
}
