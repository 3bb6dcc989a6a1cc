/*
 * Fetches the push record list for one pushKey. It uses the same flow pipeline as the banner
 * loader, but writes into a caller-supplied liveData instead of a view model field.
 */
package app.workbook2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.HomeworkPushRecordListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

/**
 * The caller owns liveData and reads the request's progress, errors and result from it.
 */
class PushRecordListLoader(
    private val viewModel: HomeViewModel,
    private val pushKey: String,
    private val liveData: MutableLiveData<RequestState<HomeworkPushRecordListBean?>>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** WorkbookPageRecordDetailActivity launches this object as the coroutine body: it runs [load]. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = ::load.startCoroutineUninterceptedOrReturn(completion)

    suspend fun load() {

        // pushKey goes only to the request. The onStart hook, the catch handler and the collector
        // all write to the same liveData, so that object is the single channel through which the
        // caller sees each stage of the request.
        flow(PushRecordListRequest(liveData, pushKey))
            .flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(ResultCollector(liveData))

    }

}
