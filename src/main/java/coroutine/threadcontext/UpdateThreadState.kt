/*
 * Fold step for updateThreadContext. It updates each ThreadContextElement in fold order and
 * records the element with its returned state in the same ThreadState slot. Other elements leave
 * the state unchanged.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

/**
 * 更新线程状态。
 */
object UpdateThreadState : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(state: Any?, element: CoroutineContext.Element): Any? {
        val threadState = (state as ThreadState)
        @Suppress("UNCHECKED_CAST")
        val newElement: ThreadContextElement<Any?>? = (element as? ThreadContextElement<Any?>)
        if(newElement != null){
            val contextElement =   newElement
            val oldState = (newElement.updateThreadContext(threadState.context))
            // Slots fill from index upward, so the arrays need one entry per thread element in the
            // context.
            val slot = threadState.index
            threadState.oldStates[slot] = oldState
            threadState.index = slot + 1
            threadState.elements[slot] = (contextElement)
        }
        return threadState
    }
}
