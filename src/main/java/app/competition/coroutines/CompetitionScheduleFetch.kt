/*
 * Runs the view model repository's schedule request inside a flow on Dispatchers.IO and ties the
 * same LiveData to the onStart step, the catch step with 0, and the ResultCollector.
 */
package app.competition.coroutines

import androidx.lifecycle.MutableLiveData
import com.welrora.xzwy.mvvm.model.CompetitionScheduleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.RequestState
import net.ellazo.ResultCollector

suspend fun fetchCompetitionSchedule(
    securityViewModel: CompetitionViewModel,
    arg: Int,
    result: MutableLiveData<RequestState<CompetitionScheduleBean>>
) {
    flow<CompetitionScheduleBean> {
        // The repository emits into this flow's collector, so its values pass through flowOn and
        // reach result through ResultCollector.
        securityViewModel.repository.fetchCompetitionSchedule(this, arg, result)
    }.flowOn(Dispatchers.IO).onStart(HttpCallByFlowContinuation(result)).catch(ErrorMessageContinuation(0, result))
        .collect(ResultCollector(result))
}
