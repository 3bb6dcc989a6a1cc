package flow.filter

import c1.s0_2
import c1.s_2
import kotlinx.coroutines.flow.FlowCollector

class FilterCollector(private val upstream: FlowCollector<s_2>) : FlowCollector<s_2> {
    override suspend fun emit(value: s_2) {
        // 过滤逻辑：只发送满足条件的值
        if (value.d.a is s0_2.c_2) {
            upstream.emit(value)
        }
        // 不满足条件的值被静默丢弃
    }
}
