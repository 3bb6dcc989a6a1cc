package viewmodel

import androidx.lifecycle.MutableLiveData
import app.talsatra.TalsaTraCommitFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.ResultCollector

/**
 * Submits the chosen page records' homework to a classroom (SelectTalsaTraActivity's commit, launched from Java
 * with its continuation argument): POST homework/classRoom/commit/ through TalsaTraCommitFlow, the ids joined
 * by commas; liveData gets loading, then the result or the failure.
 */
class SubmitHomeworkJob(
    private val viewModel: AfterClassHomeworkViewModel,
    private val classRoomId: String,
    private val homeworkIds: List<String>,
    private val liveData: MutableLiveData<*>,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val commit = TalsaTraCommitFlow(liveData as MutableLiveData<Any>, classRoomId, homeworkIds.joinToString(","))
        flow<Any?> { commit.invoke(this) }
            .flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(ResultCollector(liveData))
    }
}
