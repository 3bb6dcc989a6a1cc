package app.workbook.callback

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

/**
 * SchoolClassWorkListActivity 的状态过滤：满足条件时才继续向下游发送
 */
class SecondFilterCollector<T>(val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values not of type CombinedLoadStates throw ClassCastException; others pass only when the source refresh is NotLoading.
        if ((value as CombinedLoadStates).source.refresh is LoadState.NotLoading) {
            upstream.emit(value)
        }
    }
}
