/*
 * Loads the home banner into HomeViewModel.bannerData through a cold flow that is collected once
 * each time this object runs as a coroutine body. invoke starts load with
 * startCoroutineUninterceptedOrReturn, so load runs on the calling thread until its first
 * suspension.
 */
package app.workbook2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.ResultCollector

class HomeBannerCollector(private val viewModel: HomeViewModel, @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** HomeFragment launches this object as the coroutine body (view model, continuation): it runs [load]. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? = ::load.startCoroutineUninterceptedOrReturn(completion)


    suspend fun load() {

        val liveData = viewModel.bannerData
        // Operator order matters here: flowOn moves only the request body to Dispatchers.IO, while
        // onStart and collect run in the caller's context. catch handles failures from the request
        // and onStart, but not from the collector.
        flow(HomeBannerRequest(liveData))
            .flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(ResultCollector(liveData))

    }

}
