/*
 * Passes on only the non-null values of a nullable upstream flow, in their original order, so
 * collectors can take the Flow<Any> type.
 */
package flow.sharing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterNotNullFlow(private val upstream: Flow<Any?>) : Flow<Any> {

    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect { value ->
            if (value != null) {
                collector.emit(value)
            }
        }
    }

}
