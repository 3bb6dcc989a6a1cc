package viewmodel

import androidx.paging.PagingSource
import app.workbook2.WorkBookAllRecordListSource
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean

/**
 * The paging-source factory of a workbook's all-records list (WorkAllRecordListActivity): a new
 * WorkBookAllRecordListSource with the screen's filters each time the pager asks.
 */
class RecordListPagingSourceFactory(
    private val pageId: Int,
    private val startTime: Long,
    private val endTime: Long,
    private val courseId: String,
    private val bookId: String,
    private val wallFilter: Boolean,
    private val trophyFilter: Boolean
) : () -> PagingSource<Int, WorkBookPageRecordBean> {
    override fun invoke(): PagingSource<Int, WorkBookPageRecordBean> =
        WorkBookAllRecordListSource(pageId, startTime, endTime, courseId, bookId, wallFilter, trophyFilter)
}
