/*
 * Fetches the homework record detail for one homework id and publishes each stage to a LiveData of
 * RequestState. The extension builds a one-shot flow whose repository call runs on Dispatchers.IO.
 * WorkRecordDetailTask exposes it as a function of a scope and a continuation.
 */
package app.workbook2

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.WorkRecordDetailBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.RequestState

/**
 * 查询作业批改详情任务协程
 *
 * @param homeWorkId `String` 作业ID
 * @param liveData `MutableLiveData<RequestState<WorkRecordDetailBean>>` 数据容器
 */
suspend fun HomeViewModel.workRecordDetailTask(homeWorkId: String, liveData: MutableLiveData<RequestState<WorkRecordDetailBean>>) = flow<RequestState<WorkRecordDetailBean>> {
    emit(repository.getWorkRecordDetail(homeWorkId))
}.flowOn(Dispatchers.IO).onStart {
    // State 1 is posted before the request starts. State 3 with the exception message is posted if
    // it throws.
    liveData.postValue(RequestState(1, null, null))
}.catch {
    liveData.postValue(RequestState(3, null, it.message))
}.collect {
    // A direct value assignment needs the main thread, so the caller must collect there.
    liveData.value = it
}

/**
 * The record detail screen launches this object as the coroutine body (view model, homework id, the
 * LiveData, continuation): it runs [workRecordDetailTask].
 */
class WorkRecordDetailTask(
    private val viewModel: HomeViewModel,
    private val homeWorkId: String,
    private val liveData: MutableLiveData<RequestState<WorkRecordDetailBean>>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /**
     * This starts load in the current thread with completion as its continuation. It returns
     * COROUTINE_SUSPENDED if load suspends, or else load's Unit result; the scope is not used.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = ::load.startCoroutineUninterceptedOrReturn(completion)

    suspend fun load() {
        viewModel.workRecordDetailTask(homeWorkId, liveData)
    }
}
