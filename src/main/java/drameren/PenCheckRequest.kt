package drameren

import androidx.activity.r_2
import androidx.lifecycle.z_2

import com.welrora.xzwy.mvvm.model.PenCheckBean

import net.ellazo.ErrorMessageContinuation
import net.ellazo.OriginalHttpCall
import net.ellazo.RequestState
import net.ellazo.ResultCollector

class PenCheckRequest(private val viewModel: PenListViewModel, private val penSn: String , private val result: z_2<RequestState<PenCheckBean>>) {
    suspend fun execute() {


        // The caller's LiveData gets the check outcome. ErrorMessageContinuation receives 1 here,
        // where the delete and record requests pass 0.
        val loadFlow = r_2.m(kotlinx.coroutines.flow.SafeFlow(PenCheckFlow(result,penSn)), kotlinx.coroutines.Dispatchers.getIO())
        uc.n(uc.m_2(OriginalHttpCall(result),loadFlow), ErrorMessageContinuation(1,result)).a(ResultCollector(result))
    }
}
