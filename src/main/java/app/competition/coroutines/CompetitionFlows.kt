@file:JvmName("CompetitionFlows")

package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import net.ellazo.RequestState

/*
 * The competition tasks build their flows as flow(XxxFlow(liveData, ...)): these give the request functions of
 * this package (competitionActivityList, competitionInfo, competitionCommit) in that form.
 */

@Suppress("UNCHECKED_CAST")
private fun MutableLiveData<*>?.states() = this as MutableLiveData<RequestState<Any>>?

/** The current user's competition activities (competitionActivityList). */
fun CompetitionActivityListFlow(liveData: MutableLiveData<*>?): suspend FlowCollector<Any?>.() -> Unit =
    { competitionActivityList(this, liveData.states()) }

/** The info of the activity with the number the user typed (competitionInfo). */
fun CompetitionInfoFlow(liveData: MutableLiveData<*>?, num: String?): suspend FlowCollector<Any?>.() -> Unit =
    { competitionInfo(this, liveData.states(), num) }

/** The written works, as the JSON text of the workList field (competitionCommit). */
fun CompetitionCommitFlow(liveData: MutableLiveData<*>?, json: String): suspend FlowCollector<Any?>.() -> Unit =
    { competitionCommit(this, liveData.states(), json) }
