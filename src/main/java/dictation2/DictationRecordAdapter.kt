/*
 * Binds dictation history records to list rows and calls onItemClick with the tapped record. Each
 * row shows a colour-coded score in a bundled font, the course and lesson names, and a formatted
 * creation time. DIFF_CALLBACK tells the paging list which rows changed.
 */
package dictation2

import android.graphics.Typeface
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import app.paging.BaseListAdapter
import com.welrora.xzwy.R
import com.welrora.xzwy.mvvm.model.DictationRecordBean
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DictationRecordAdapter(private val onItemClick: (DictationRecordBean) -> Unit) : BaseListAdapter<DictationRecordBean>(DIFF_CALLBACK) {
    override fun getLayoutRes() = R.layout.dictation_record_list_item

    override fun bindItem(holder: BaseListAdapter.BaseViewHolder, item: DictationRecordBean, position: Int) {

        holder.itemView.setOnClickListener { onItemClick.invoke(item) }

        val tvScore = holder.getView(R.id.tvScore) as AppCompatTextView
        // The font asset loads on the first bind and is reused after that.
        if(typeface == null)typeface = Typeface.createFromAsset(context.assets,"fonts/LXGWWenKaiMonoGB-Bold.ttf")
        tvScore.typeface = typeface
        // A score of 85 or more gets color09BB07, 60 to 84 gets colorFE8110, and anything lower
        // gets colorF45221. For example, 72 is shown in colorFE8110.
        if(item.score >= 85) tvScore.setTextColor(ContextCompat.getColor(context, R.color.color09BB07))
        else if (item.score >= 60) tvScore.setTextColor(ContextCompat.getColor(context, R.color.colorFE8110))
        else tvScore.setTextColor(ContextCompat.getColor(context, R.color.colorF45221))

        tvScore.text = item.score.toString()
        holder.setText(R.id.tvCourseName,item.courseName)
        holder.setText(R.id.tvLessonName,item.lessonName)

        // createTime is in seconds
        val timestamp = item.createTime * 1000
        val date = Date(timestamp)
        // Uses the device locale. A timestamp of 0 seconds formats as 1970-01-01 in UTC, shifted
        // to the device's time zone.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val result = formatter.format(date)

        holder.setText(R.id.tvTime,result)

    }

    companion object{
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DictationRecordBean>(){

            override fun areContentsTheSame(oldItem: DictationRecordBean, newItem: DictationRecordBean): Boolean {
                return oldItem == newItem
            }

            // Rows match by id, and their content matches by the bean's equals.
            override fun areItemsTheSame(oldItem: DictationRecordBean, newItem: DictationRecordBean): Boolean {
                return oldItem.id == newItem.id
            }


        }
    }

    var typeface:Typeface? = null

}
