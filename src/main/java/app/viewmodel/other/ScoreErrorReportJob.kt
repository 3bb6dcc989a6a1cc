package app.viewmodel.other

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import net.ellazo.RequestState

/**
 * The score error report in the form Java launches it (dictation.StrokeRunnable's report branch):
 * launch(new ScoreErrorReportCoroutine(repository, standardUrl, wordUrl, type, liveData, null)), the trailing null
 * being the compiled coroutine's continuation. Runs [scoreErrorReport].
 */
class ScoreErrorReportCoroutine(
    private val repository: OtherRepository,
    private val standardUrl: String,
    private val wordUrl: String,
    private val type: Int,
    private val liveData: MutableLiveData<*>,
    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) =
        repository.scoreErrorReport(standardUrl, wordUrl, type, liveData as MutableLiveData<RequestState<Any>>)
}
