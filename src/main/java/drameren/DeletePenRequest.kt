package drameren

import androidx.activity.r_2

import net.ellazo.ErrorMessageContinuation
import net.ellazo.OriginalHttpCall
import net.ellazo.ResultCollector

class DeletePenRequest(private val viewModel: PenListViewModel, private val penSn: String ) {
    suspend fun execute() {
        val liveData = viewModel.pagingLiveDataInternal


         // The view model's paging LiveData is given to every stage, so it receives the deletion's
         // errors and its result.
         val loadFlow = r_2.m(kotlinx.coroutines.flow.SafeFlow(DeletePenFlow(liveData,penSn)), kotlinx.coroutines.Dispatchers.getIO())
         uc.n(uc.m_2(OriginalHttpCall(liveData),loadFlow), ErrorMessageContinuation(0,liveData)).a(ResultCollector(liveData))
    }
}
