package app.workbook2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.ellazo.ErrorMessageContinuation
import net.ellazo.HttpCallByFlowContinuation
import net.ellazo.ResultCollector

/**
 * Loads banner data into viewModel.bannerData.
 */
private class HomeBannerCollector(private val viewModel: HomeViewModel) {

    suspend fun load() {

        val liveData = viewModel.bannerData
        // flowOn moves only the request to IO. onStart, catch and collect run in the caller's
        // context and all report to the same liveData.
        flow(HomeBannerRequest(liveData))
            .flowOn(Dispatchers.IO)
            .onStart(HttpCallByFlowContinuation(liveData))
            .catch(ErrorMessageContinuation(0, liveData))
            .collect(ResultCollector(liveData))

    }

}
