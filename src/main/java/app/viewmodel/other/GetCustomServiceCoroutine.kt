package app.viewmodel.other

import androidx.lifecycle.MutableLiveData
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector
import com.welrora.xzwy.mvvm.model.CustomServiceListBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import app.flow.GetCustomServiceCall
import app.viewmodel.other.OtherRepository

suspend fun OtherRepository.getCustomService(
    liveData: MutableLiveData<RequestState<CustomServiceListBean>>,
) {
    // flowOn applies only to the upstream GetCustomServiceCall, so the request runs on Dispatchers.getIO();
    // catch covers failures from that request and from onStart.
    flow(GetCustomServiceCall(liveData))
        .flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}
