package app.workbook.callback

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * SchoolClassActivity 的状态过滤：满足条件时才继续向下游发送
 */
class FirstFilterCollector<T>(val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Passes only CombinedLoadStates values whose source refresh is NotLoading; other types throw.
        if (((value as CombinedLoadStates).source.refresh is LoadState.NotLoading)) {
            upstream.emit(value)
        }
    }
}
