package drameren

import androidx.activity.r_2

import net.ellazo.ErrorMessageContinuation
import net.ellazo.OriginalHttpCall
import net.ellazo.ResultCollector

class PenRecordRequest(private val viewModel: PenListViewModel, private val penSn: String ) {
    suspend fun execute() {

        // No LiveData is passed anywhere in this chain, so PenRecordFetch skips its error
        // notifier.
        val loadFlow = r_2.m(kotlinx.coroutines.flow.SafeFlow(PenRecordFetch(null,penSn)), kotlinx.coroutines.Dispatchers.getIO())
        uc.n(uc.m_2(OriginalHttpCall(null),loadFlow), ErrorMessageContinuation(0,null)).a(ResultCollector(null))
    }
}
