package app.workbook2

import androidx.lifecycle.MutableLiveData
import app.pen.common.UserSession
import com.welrora.xzwy.mvvm.model.CommitBean
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean
import com.welrora.xzwy.mvvm.model.WriteInfoBean
import kotlinx.coroutines.flow.FlowCollector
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

    /**
     * Commits a written page outside school mode: CommitWriteAltFlow's request (POST
     * homework/homework/commit/, or homework/homework/update/ for a page committed before).
     * Success carries the server's result; a refused request the state its notifier posts.
     */
    suspend fun commitWriteInfo(bean: CommitBean, params: HashMap<String, Any>): RequestState<Any> {
        val state = CommitState()
        CommitWriteAltFlow(state, bean, formFields(params)).invoke(state)
        return state.result
    }

    /** Commits a school-mode page (teacher and classroom set): CommitWriteFlow's POST homework/pchomework/commit/. */
    suspend fun commitWriteInfoV1(bean: CommitBean, params: HashMap<String, Any>): RequestState<Any> {
        val state = CommitState()
        CommitWriteFlow(state, bean, formFields(params)).invoke(state)
        return state.result
    }

    private fun formFields(params: HashMap<String, Any>): HashMap<String, String> =
        HashMap(params.mapValues { it.value.toString() })

    /** Takes what a commit flow hands on: its emitted result, or the failed state its notifier posts. */
    private class CommitState : MutableLiveData<Any>(), FlowCollector<Any?> {
        var result: RequestState<Any> = RequestState(3, null, null)

        override suspend fun emit(value: Any?) {
            result = RequestState(2, value, null)
        }

        @Suppress("UNCHECKED_CAST")
        override fun postValue(value: Any?) {
            result = value as RequestState<Any>
        }
    }

    /** One homework record's detail (GET homework/homework/info/): success with the server's result, or failure with its message. */
    suspend fun getWorkRecordDetail(homeWorkId: String): RequestState<WorkRecordDetailBean> {
        val response = ApiManager.holder.getInstance().getAppApiService()
            .getHomeworkDetail(UserSession.getUserId(), UserSession.getToken(), homeWorkId)
        return if (response.isSuccess) RequestState(2, response.result, null) else RequestState(3, null, response.msg)
    }
}
