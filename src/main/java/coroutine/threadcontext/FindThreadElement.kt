/*
 * Fold step that keeps the first ThreadContextElement it meets, so folding a context from null
 * yields that element, or null if there is none.
 */
package coroutine.threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2

/**
 * 查找第一个线程上下文元素。
 */
object FindThreadElement : Function2<Any?, CoroutineContext.Element, Any?> {
    override fun invoke(acc: Any?, element: CoroutineContext.Element): Any? =
        (acc as ThreadContextElement<*>?) ?: ((element as? ThreadContextElement<*>))
}
