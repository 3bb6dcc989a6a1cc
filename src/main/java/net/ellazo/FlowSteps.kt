@file:JvmName("FlowSteps")

package net.ellazo

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/*
 * The request flows are written in Kotlin as
 *     flow(XxxCall(...)).flowOn(IO).onStart(HttpCallByFlowContinuation(liveData))
 *         .catch(ErrorMessageContinuation(0, liveData)).collect(ResultCollector(liveData))
 * while the three steps are Java classes (suspend lambdas compiled by hand). These functions give Kotlin
 * callers the steps in the suspend-function form the flow operators take, each running the Java class.
 */

@Suppress("UNCHECKED_CAST")
private fun <T> states(liveData: MutableLiveData<*>?) = liveData as MutableLiveData<RequestState<T>>?

/** onStart step: posts the loading state (net.ellazo.HttpCallByFlowContinuation). */
fun <T> HttpCallByFlowContinuation(liveData: MutableLiveData<*>?): suspend FlowCollector<T>.() -> Unit = {
    val collector = this
    suspendCoroutineUninterceptedOrReturn<Any?> { c ->
        HttpCallByFlowContinuation(states<Any>(liveData), null).invoke(collector, c)
    }
}

/** catch step: toasts or ends the session and posts the failed state (net.ellazo.ErrorMessageContinuation). */
fun <T> ErrorMessageContinuation(mode: Int, liveData: MutableLiveData<*>?): suspend FlowCollector<T>.(Throwable) -> Unit = { throwable ->
    val collector = this
    suspendCoroutineUninterceptedOrReturn<Any?> { c ->
        ErrorMessageContinuation(mode, states<Any>(liveData), null).invoke(collector, throwable, c)
    }
}

/** collect step: posts each value as the success state (net.ellazo.ResultCollector). */
@Suppress("UNCHECKED_CAST")
fun <T> ResultCollector(liveData: MutableLiveData<*>?): FlowCollector<T> =
    ResultCollector<T>(states<T>(liveData)) as FlowCollector<T>

/** Flow.catch for the Java callers (app.flow.StateCollector), where catch is a keyword. */
fun <T> catchErrors(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend FlowCollector<T>.(Throwable) -> Unit): kotlinx.coroutines.flow.Flow<T> =
    flow.catch(action)
