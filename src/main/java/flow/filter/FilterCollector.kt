/*
 * Wraps a collector and passes a value on only when its d.a is a LoadState.LoadState, dropping
 * every other value.
 */
package flow.filter

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(private val upstream: FlowCollector<CombinedLoadStates>) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // 过滤逻辑：只发送满足条件的值
        if (value.d.a is LoadState.LoadState) {
            upstream.emit(value)
        }
        // 不满足条件的值被静默丢弃
    }
}
