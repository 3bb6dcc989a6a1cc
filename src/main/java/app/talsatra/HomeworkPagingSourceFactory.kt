package app.talsatra

import androidx.paging.PagingSource
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean

/** Makes a new page source of the homework done in one classroom, each time the pager asks. */
class HomeworkPagingSourceFactory(private val classRoomId: String) : () -> PagingSource<Int, WorkBookPageRecordBean> {
    override fun invoke(): PagingSource<Int, WorkBookPageRecordBean> = SelectedHomeworkListSource(classRoomId)
}
