/*
 * Loads one page of workbook page records from the server for a course, optionally narrowed by
 * time range, page, wall and trophy flags. On the first unfiltered page it also puts records built
 * from the local Room score table in front of the server list. fetchPage runs the network call on
 * Dispatchers.IO and maps known error codes and exception types to messages, toasts or the
 * login-expired handler. A caught exception becomes an HttpResponse with a null result. Only a
 * response whose isSuccess is true returns a list; the local records are merged into that list
 * before it is returned.
 */
package app.workbook2

import android.net.ParseException
import androidx.activity.ToastUtil
import androidx.activity.Utils
import app.paging.BasePageSource
import app.pen.common.UserSession
import app.workbook.StandardFileUtils
import com.welrora.xzwy.api.HttpResponse
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordBean
import com.welrora.xzwy.mvvm.model.WorkBookPageRecordListBean
import com.welrora.xzwy.room.AppDatabase
import com.welrora.xzwy.room.entity.ScoreResultEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.ellazo.ApiManager
import net.ellazo.LoginExpiredHandler
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.json.JSONException
import retrofit2.HttpException

/**
 * startTime and endTime are used only when both are positive and endTime is not before startTime.
 * Whenever the local merge runs, bookId must parse with toInt, or that call throws
 * NumberFormatException.
 */
class WorkBookAllRecordListSource(
    private val pageId: Int,
    private val startTime: Long,
    private val endTime: Long,
    private val courseId: String,
    private val bookId: String,
    private val wallFilter: Boolean,
    private val trophyFilter: Boolean
) : BasePageSource<WorkBookPageRecordBean>() {

    /**
     * Returns null when isSuccess is false, and otherwise the server's homeworkList, possibly with
     * local entries in front. The page parameter only decides whether the merge runs; inside the
     * merge loop a local val named page holds a page id instead.
     */
    override suspend fun fetchPage(page: Int, pageSize: kotlin.Int): List<WorkBookPageRecordBean>? {
            val map = HashMap<String, String>()
            // A range is sent only when both ends are positive and in order; startTime 5 with
            // endTime 3 sends neither key.
            if (startTime > 0 && endTime > 0 && endTime >= startTime) {
                map["startTime"] = startTime.toString()
                map["endTime"] = endTime.toString()
            }
            // A pageId of zero or below adds no pageId key, so the server query is not narrowed by
            // page.
            if (pageId > 0) {
                map["pageId"] = pageId.toString()
            }
            // When a flag is false its key is left out entirely rather than sent with another
            // value.
            if (wallFilter) {
                map["isWall"] = "1"
            }
            if (trophyFilter) {
                map["isTrophy"] = "1"
            }


            // result可能为空
            val response = withContext(Dispatchers.IO) {
                try {
                    val apiService = ApiManager.get().getApiService()
                    val userId = UserSession.getUserId()
                    val token = UserSession.getToken()
                    // page and pageSize go straight to the server, and the map carries only the
                    // optional filters built above.
                    val response1 = apiService.queryHomeworkListByCourse(userId, token,page, pageSize, 0,courseId,map)
                    // Every branch falls through to return response1, so a login-expired code does
                    // not skip the isSuccess check below.
                    when (response1.errorCode) {
                        1002 -> {
                            response1.msg =
                                com.welrora.xzwy.AppApplication.instance.getString(com.welrora.xzwy.R.string.network_error_1002)
                        }

                        1001 -> {
                            response1.msg = "业务处理失败"
                            ToastUtil.showToast(com.welrora.xzwy.R.string.business_error)
                        }

                        1009 -> {
                            response1.msg =
                                com.welrora.xzwy.AppApplication.instance.getString(com.welrora.xzwy.R.string.network_error_1009)
                        }

                        1122, 1123, 1158 -> {
                            LoginExpiredHandler.handleLoginExpired()
                        }
                    }

                    response1
                } catch (e: Throwable) {
                    // Exception types not matched below leave this empty, and ToastUtil.showToast is still
                    // called with "".
                    var toastText = ""

                    // Each branch only picks toast text; the response returned afterwards is the
                    // same for all of them.
                    when (e) {
                        is HttpException -> {
                            val code = e.code()
                            // A 403 leaves early, so ToastUtil.showToast is not called for it.
                            if (code == 403) {
                                LoginExpiredHandler.handleLoginExpired()
                                return@withContext HttpResponse<WorkBookPageRecordListBean>(null, -1, null)
                            } else {
                                // If Utils.c is null, this throws from inside the catch, so the
                                // exception leaves fetchPage instead of becoming an empty
                                // response.
                                val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                                toastText = context.getString(com.welrora.xzwy.R.string.network_error)
                            }
                        }

                        is ConnectException, is UnknownHostException -> {
                            val context = Utils.c ?: throw RuntimeException("请先调用Utils.init")
                            toastText = context.getString(com.welrora.xzwy.R.string.network_error)
                        }

                        is SocketTimeoutException -> {
                            toastText = "服务器响应超时，请稍后再试"
                        }

                        is com.google.gson.JsonParseException, is JSONException, is ParseException -> {
                            toastText = "数据解析错误，请稍后再试"
                        }

                        is SSLHandshakeException -> {
                            toastText = "证书验证失败"
                        }
                    }
                    ToastUtil.showToast(toastText)
                    // Built the same way as the 403 return above, so every handled exception hands
                    // the same shape to the isSuccess check.
                    HttpResponse<WorkBookPageRecordListBean>(null, -1, null)
                }
                // 切回主线程
            } as HttpResponse<WorkBookPageRecordListBean>

            // When isSuccess is false, no local data is read and fetchPage falls through to return
            // null.
            if (response.isSuccess) {
                // 更新本地加载

                //id为-1，先查出展示
                if (page == 1 && !wallFilter && !trophyFilter) {
                    val database =
                        AppDatabase.getInstance(com.welrora.xzwy.AppApplication.instance)
                    val scoreResultDao = database.scoreResultDao()

                    var resultEntities: List<ScoreResultEntity>
                    // Only a negative pageId takes the all-pages queries; zero and positive values
                    // are passed to the DAO as a page filter.
                    if (pageId < 0) {
                        if (startTime > 0 && endTime > 0 && endTime >= startTime) {
                            // The bounds are multiplied by 1000 to match the scale of
                            // ScoreResultEntity.time, which is divided by 1000 again when the bean
                            // is built; startTime 1700 becomes 1700000.
                            resultEntities =
                                scoreResultDao.getByBookOrderByTime(
                                    UserSession.getUserId(),
                                    bookId.toInt(),
                                    startTime * 1000,
                                    endTime * 1000
                                )
                        } else {
                            resultEntities =
                                scoreResultDao.getByBookOrderByTime(
                                    UserSession.getUserId(),
                                    bookId.toInt()
                                )
                        }

                    } else {
                        if (startTime > 0 && endTime > 0 && endTime >= startTime) {
                            resultEntities =
                                scoreResultDao.getByBookOrderByTime(
                                    UserSession.getUserId(),
                                    bookId.toInt(),
                                    pageId,
                                    startTime * 1000,
                                    endTime * 1000
                                )
                        } else {
                            resultEntities = scoreResultDao.getByBookOrderByTime(
                                UserSession.getUserId(),
                                bookId.toInt(),
                                pageId
                            )
                        }
                    }

                    // Keeps the first entity met for each pageId in DAO order and drops later ones
                    // for the same page; rows for pages 4, 4 and 7 leave two entries.
                    val resultEntitiesUseful = ArrayList<ScoreResultEntity>()
                    resultEntities.forEach {
                        if (!resultEntitiesUseful.any { sc -> sc.pageId == it.pageId }) {
                            resultEntitiesUseful.add(it)
                        }
                    }
                    // Sorts the kept entries by ascending time; zero or one entry needs no
                    // ordering.
                    if (resultEntitiesUseful.size > 1) {
                        resultEntitiesUseful.sortWith(
                            RecordTimeComparator()
                        )
                    }

                    // Each entry is inserted at index 0, so the latest one ends up first. Kept
                    // times 10, 20 and 30 get ids -1, -2 and -3, and the list then starts -3, -2,
                    // -1 before the server records.
                    for (index in 0 until resultEntitiesUseful.size) {
                        val page = resultEntitiesUseful[index].pageId
                        val pageImagePath = StandardFileUtils.getPageImagePath(
                            bookId.toInt(),
                            page,
                            com.welrora.xzwy.AppApplication.instance,
                            UserSession.getUserId()
                        )

                        // Reads from the full query result, not the one-per-page list, taking
                        // every row of this page whose rectId is positive.
                        val currentPageDatas = ArrayList<ScoreResultEntity>()
                        resultEntities.forEach {
                            if (it.pageId == page && it.rectId > 0) {
                                currentPageDatas.add(it)
                            }
                        }

                        // Counts rows that have a non-null recognitionResultBean with a score of
                        // at least 85; a row scoring 84 or lacking a bean adds nothing.
                        var passPointsNum = 0
                        currentPageDatas.forEach {
                            val recognitionResultBean = it.recognitionResultBean
                            if (recognitionResultBean != null && recognitionResultBean.score >= 85) {
                                passPointsNum++
                            }
                        }
                        // If result or homeworkList is null, the safe call skips the insert and
                        // the database work above has no effect on the returned list.
                        response.result?.homeworkList?.add(
                            0,
                            WorkBookPageRecordBean(
                                // 负数表示本地记录
                                (-1 - index).toString(),
                                pageImagePath,
                                passPointsNum,
                                0,
                                0,
                                0,
                                0,
                                "",
                                "",
                                (resultEntitiesUseful[index].time / 1000).toString(),
                                UserSession.getHead(),
                                UserSession.getName(),
                                1,
                                0,
                                0,
                                page,
                                0,
                                "",
                                0,
                            )
                        )
                    }
                }

                // A successful response whose result or homeworkList is null also yields null
                // here.
                return response.result?.homeworkList

            }


        return null

    }

    /**
     * Orders by time ascending through Long.compareTo; equal times compare as 0, and the stable
     * sortWith keeps their DAO order.
     */
    class RecordTimeComparator : Comparator<ScoreResultEntity> {
        override fun compare(o1: ScoreResultEntity, o2: ScoreResultEntity): Int {
            return o1.time.compareTo(o2.time)
        }

    }
}
