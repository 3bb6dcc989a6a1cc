@file:JvmName("FlowCalls")

package app.flow

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector

/*
 * The other-repository coroutines build their flows as flow(XxxCall(liveData, ...)): these give the request
 * functions of this package (updateVersion, queryStandardWord, reportScoreError, getCustomService) in that form.
 */

@Suppress("UNCHECKED_CAST")
private fun FlowCollector<Any?>.any() = this

/** The contacts of customer service (getCustomService). */
fun GetCustomServiceCall(liveData: MutableLiveData<*>?): suspend FlowCollector<Any?>.() -> Unit =
    { getCustomService(any(), liveData) }

/** A standard-word query with the caller's query map (queryStandardWord). */
fun QueryStandardWordCall(liveData: MutableLiveData<*>?, requestData: Map<String, String>): suspend FlowCollector<Any?>.() -> Unit =
    { queryStandardWord(any(), liveData, requestData) }

/** A score error report: the trials id first, then the live data, the error content and description (scoreErrorReport). */
fun ScoreErrorReportCall(trialsId: Int, liveData: MutableLiveData<*>?, errorContent: String, errorDesc: String): suspend FlowCollector<Any?>.() -> Unit =
    { scoreErrorReport(any(), liveData, errorContent, errorDesc, trialsId) }

/** The version check (updateVersion): the version name and the type (the app is 1, pens 10 to 13). */
fun UpdateVersionCall(liveData: MutableLiveData<*>?, versionName: String?, type: Int): suspend FlowCollector<Any?>.() -> Unit =
    { updateVersion(any(), liveData, versionName, type) }

/**
 * The pen's version check (StateCollector): the same request with the pen's code as the version and the pen
 * type (10 to 13) as the type.
 */
fun UpdateVersionCall(type: Int, liveData: MutableLiveData<*>?, code: String?, continuation: Any?): suspend FlowCollector<Any?>.() -> Unit =
    { updateVersion(any(), liveData, code, type) }
