/*
 * Builds query parameters for a standard-word list request and runs QueryStandardWordCall through
 * the shared pipeline, which reports start, errors and results into liveData.
 */
package app.viewmodel.other

import androidx.lifecycle.MutableLiveData
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector
import com.welrora.xzwy.mvvm.model.StandardListBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.Dispatchers
import app.viewmodel.other.OtherRepository
import app.flow.QueryStandardWordCall
import java.util.HashMap

suspend fun OtherRepository.queryStandardWord(
    supplier: String,
    name: String,
    liveData: MutableLiveData<RequestState<StandardListBean>>,
) {

    val urlContent = HashMap<String, String>()
    // plat is sent on every request with the fixed value "1".
    urlContent["plat"] = "1"

    // An empty supplier or name is left out rather than sent blank. For example, supplier "" and
    // name "yong" give only plat=1 and name=yong.
    if (supplier.length > 0) {
        urlContent["supplier"] = supplier
    }
    if (name.length > 0) {
        urlContent["name"] = name
    }

    // The request runs on Dispatchers.getIO(); catch covers failures from QueryStandardWordCall and from
    // onStart.
    flow(QueryStandardWordCall(liveData, urlContent))
        .flowOn(Dispatchers.IO)
        .onStart(HttpCallByFlowContinuation(liveData))
        .catch(ErrorMessageContinuation(0, liveData))
        .collect(ResultCollector(liveData))
}
