package app.workbook.callback

import c1.s0_2
import c1.s_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * SchoolClassActivity 的状态过滤：满足条件时才继续向下游发送
 */
class FirstFilterCollector<T>(val upstream: FlowCollector<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Passes only s_2 values whose d.a is s0_2.c_2; other types throw.
        if (((value as s_2).d.a is s0_2.c_2)) {
            upstream.emit(value)
        }
    }
}
