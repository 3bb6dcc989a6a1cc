package app.workbook2

import androidx.lifecycle.MutableLiveData
import app.pen.common.UserSession
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean
import com.welrora.xzwy.mvvm.model.WriteInfoBean
import net.ellazo.ApiManager
import net.ellazo.RequestState

/**
 * The workbook data source that WriteInfoViewModel asks for a page's write info
 * (GET homework/write/info/ with the stored user and token). The state goes to the caller's
 * LiveData: loading, then success with the server's result, or failure with its message.
 */
class HomeRepository {
    suspend fun getWriteInfo(liveData: MutableLiveData<RequestState<WriteInfoBean>>, bookId: String, pageId: String) {
        liveData.postValue(RequestState(1, null, null))
        try {
            val response = ApiManager.holder.getInstance().getAppApiService()
                .getWriteInfo(UserSession.getUserId(), UserSession.getToken(), bookId, pageId)
            liveData.postValue(
                if (response.isSuccess) RequestState(2, response.result, null)
                else RequestState(3, null, response.msg)
            )
        } catch (e: Exception) {
            liveData.postValue(RequestState(3, null, e.message))
        }
    }

    /** One homework record's detail (GET homework/homework/info/): success with the server's result, or failure with its message. */
    suspend fun getWorkRecordDetail(homeWorkId: String): RequestState<WorkRecordDetailBean> {
        val response = ApiManager.holder.getInstance().getAppApiService()
            .getHomeworkDetail(UserSession.getUserId(), UserSession.getToken(), homeWorkId)
        return if (response.isSuccess) RequestState(2, response.result, null) else RequestState(3, null, response.msg)
    }
}
