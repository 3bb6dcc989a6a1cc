/*
 * Supplies pages of WorkBookPageRecordBean to the paging base class by fetching them from the
 * server on the IO dispatcher. When useLocalScores is set, the first page gets a leading "-2"
 * entry built from the current user's profile. It also gets a "-1" entry pointing at the locally
 * stored page image when the local score database has records for this book and page. A failed
 * response yields null instead of a list.
 */
package app.workbook2

import com.welrora.xzwy.AppApplication
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordListBean
import com.welrora.xzwy.room.AppDatabase
import app.paging.BasePageSource
import app.pen.common.UserSession
import app.workbook.StandardFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WorkBookPageRecordListSource(
    val mode: Int,
    val courseId: String,
    val bookId: String,
    val pageId: String,
    val useLocalScores: Boolean

) : BasePageSource<WorkBookPageRecordBean>() {

    /**
     * The homeworkList taken from the response is returned directly, so any entries inserted below
     * are part of the list given to the paging layer.
     */
    override suspend fun fetchPage(page: Int, size: Int): List<WorkBookPageRecordBean>? {
        val response: HttpResponse<*> = withContext(Dispatchers.IO) {
            PageRecordHttpCall(page, size, this@WorkBookPageRecordListSource).httpCall()
        }
        if (response.isSuccess()) {
            if (useLocalScores) {
                //显示本地评分数据
                if (page == 1) {
                    //查询本地评测图片
                    val scoreResultDao = AppDatabase.getInstance(AppApplication.instance).scoreResultDao()
                    // bookId and pageId must parse as Ints, or toInt throws NumberFormatException
                    // and the page load fails.
                    val list = scoreResultDao.getByPagerOrderByTime(UserSession.userId, bookId.toInt(), pageId.toInt())
                    if (list.isNotEmpty()) {
                        val url = StandardFileUtils.getPageImagePath(bookId.toInt(), pageId.toInt(), AppApplication.instance, UserSession.userId)
                        // list[0] is the first row in the DAO's time ordering, and its time
                        // divided by 1000 (5000 becomes "5") is used as the entry's time string.
                        val workBookPageRecordList = response.result as WorkBookPageRecordListBean?
                        workBookPageRecordList?.homeworkList?.add(0, WorkBookPageRecordBean(
                            "-1", url, 0, 0, 0, 0, 0, "", "",
                            (list[0].time / 1000).toString(), UserSession.head,
                            UserSession.name, 1, 0, 0, list[0].pageId, 0, "", 0
                        ))
                    }
                    // This is inserted at index 0 after the "-1" entry, so the "-2" entry ends up
                    // first and the "-1" entry second.
                    val workBookPageRecordList = response.result as WorkBookPageRecordListBean?
                    workBookPageRecordList?.homeworkList?.add(0, WorkBookPageRecordBean(
                        "-2", "", 0, 0, 0, 0, 0, "", "", "0", UserSession.head,
                        UserSession.name, 1, 0, 0, pageId.toInt(), 0, "", 0
                    ))
                }
            }
            val workBookPageRecordList = response.result as WorkBookPageRecordListBean?
            return workBookPageRecordList?.homeworkList
        } else {
            // Null signals failure; any toast or login handling has already happened inside
            // PageRecordHttpCall.
            return null
        }
    }
}
