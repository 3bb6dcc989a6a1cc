package app.workbook.callback

import c1.s0_2
import c1.s_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * SchoolClassWorkListActivity 的状态过滤：满足条件时才继续向下游发送
 */
class SecondFilterCollector<T>(val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values not of type s_2 throw ClassCastException; others pass only when d.a is s0_2.c_2.
        if ((value as s_2).d.a is s0_2.c_2) {
            upstream.emit(value)
        }
    }
}
